/*
 * Shows one AMR record from the intent extras as a read-only form that can be made editable and
 * posted back to the server. onCreate reads BASE_URL, the project, user, permission and AMR model
 * from the extras, fills the fields through setItem and locks them through disablefileds. The edit
 * button calls enableFileds, which unlocks the fields and starts the function, category,
 * activity-type, priority and location fetches that fill the dropdown adapters. Each dropdown's
 * item click copies an id into a String field, and submit checks those fields in a fixed order
 * before submitAprroval sends them as POST parameters. Every request goes through one shared
 * Volley queue, and other buttons open a paged, searchable person dialog, a history dialog, an
 * attachment download and a camera or gallery picker.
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
import android.view.WindowManager;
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
import java.io.OutputStream;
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
 * Extends BaseActivity, whose mDrawerLayout and tittleText onCreate fills. The form state lives in
 * instance fields that the Volley callbacks read and write; Volley delivers those callbacks on the
 * main thread, so they never run at the same time as the click handlers.
 */
public class AmrChecklistActivity extends BaseActivity {
    /**
     * FILE_SELECT_CODE is checked in onActivityResult. WRITE_STORAGE_PERMISSION is the code passed
     * when requesting storage permission before a download, and onRequestPermissionsResult checks it.
     */
    private static final int FILE_SELECT_CODE = 100, WRITE_STORAGE_PERMISSION = 101;
    ImageView back;
    Button add, remove;
    private RecyclerView recyclerView;
    List<AutoCompleteTextView> functionviewauto;
    List<AutoCompleteTextView> projectviewlist;
    ArrayList<Projects> projectList;
    TextInputLayout sectioninput_ll, amr_type_ll, activitytype_ll;
    AutoCompleteTextView assign_to_auto;
    LinearLayout mergeLayout;
    LinearLayout details_ll, layoutimg, imageThumbLayout;
    CoordinatorLayout baseLayout;
    //Resource Details Auto complete Text
    AutoCompleteTextView activityTypeAuto, locationAuto, priorityAuto, functionAuto, amrStatusAuto, amrcategoryAuto;
    TextView projectAuto;
    Button submit;
    LinearLayout collasperLayout;
    private TextInputEditText croosFucntionEdit, amrTextEdit;
    TextInputEditText target_date;
    AutoCompleteTextView actionTakenEdit;
    TextInputEditText personResponsibleAuto;
    private TextInputEditText initiatorText;
    String initiator_name;
    private String endDate = "";
    /**
     * Base64 text of the most recently added image; it is overwritten by each new capture or pick,
     * while arr_image_string keeps all of them.
     */
    private String image_string;
    /**
     * Base64 PNG strings, one per image added through the camera or gallery branch of
     * onActivityResult, in the order they were added, parallel to bitmapList and imgFile.
     */
    private ArrayList<String> arr_image_string;
    /**
     * Absolute path of the file the camera is told to write into; dispatchTakePictureIntent2 sets
     * it and the 3300 branch of onActivityResult adds it to imgFile.
     */
    private String file_path;
    TextInputEditText date_require, initited_onDate;
    private StringRequest stringRequest = null;
    //Progress Loading Dialog
    Dialog loadingDialog;
    ProgressBar progressBar;
    private ProgressBar progressBarn;

    //Globals COde Class
    DismissDialog dismissDialog = new DismissDialog();

    //SnackBar
    Snackbar snackbar;

    //Data Containers
    List<Projects> projectsList;
    /**
     * Decoded bitmaps of the added images, kept in the same order as arr_image_string and imgFile.
     */
    ArrayList<Bitmap> bitmapList;
    /**
     * File created before the camera starts; the camera writes the photo here and the 3300 branch
     * compresses it after the delay.
     */
    private File outFile;
    /**
     * Number of bytes returned by the last read in downloadfile's copy loop; -1 ends the loop.
     */
    private int count;
    //RecyclerView Setup
    private RecylerPageAdapter adapter;
    /**
     * showDialog replaces this with a fresh manager for each person dialog, and the scroll
     * listener reads the field, so it always measures the dialog opened last.
     */
    LinearLayoutManager mLayoutManager;
    ArrayList<AMRData> resourceList = new ArrayList<>();
    ImageView imgbutton, editbtn;
    private int i = 1;
    /**
     * Search text sent with scroll-triggered page loads. It follows the search box and is reset to
     * "" when the person dialog opens.
     */
    String emp_filter_text = "";
    int mcount = 0;
    long delay = 1000;
    long last_text_edit = 0;
    /**
     * Page size sent as the limit parameter of the person request; scrolling to the end adds it to
     * offset.
     */
    int limit = 20;
    /**
     * Offset sent with the person request. A search resets it to 0, and each end-of-list scroll
     * adds limit, giving 0, 20, 40 and so on.
     */
    int offset = 0;

    //Pagination Setup
    int firstVisibleItem, visibleItemCount, totalItemCount, savedPosition, visibleThreshold = 0;
    /**
     * Scroll guard for paging. It is set back to true when the response or error arrives, so
     * further scrolling at the end queues only one page at a time.
     */
    private boolean loading = true;
    //Recycler View
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    private int previousTotal = 0;
    private int currentPage = 1;
    private boolean isLastPage = false;
    private int totalPage = 10;
    private boolean isLoading = false;
    int itemCount = 0;
    //TextView
    TextView tvtitle, butxt;
    //Backend Posting Strings
    String function_name = "", function_id = "", amr_category_id = "", priority_id = "", location_id = "", activity_typeId = "", amrID = "";
    /**
     * Moderator status id: "1", "2" or "3" when picked from listamr, otherwise the value copied
     * from the AMR in setItem.
     */
    String amrstatusid = "";
    /**
     * Initiator id taken from the AMR in setItem and sent as initiator_id; nothing on this screen
     * changes it.
     */
    String initiated_byId = "";
    List<LinearLayout> layoutviewlist;
    boolean ishidden;
    //Permision
    Permission permission;
    ImageView imageDownload;
    /**
     * File paths of the added images, in order. A thumbnail's tag is its index here, which is how
     * onClickListenerImg finds the path to open.
     */
    private ArrayList<String> imgFile;
    Gson gson;
    List<AMRCatModel> amrlist;
    List<FunctionModel> function_subfunctionlist;
    List<ActivityModel> activityTypeList;
    /**
     * Target date parsed with the dd-MM-yyyy pattern; a failed parse is only printed and leaves
     * the previous value in place.
     */
    private Date datet;

    /**
     * Project from the extras. Its id is put into the URLs of getFilteredFunctionList and
     * getSectionList, and the object is passed on to the next screen after a save.
     */
    private Projects projects;
    /**
     * Logged-in user from the extras; submitAprroval sends its employee id and name as empId and
     * empName.
     */
    Users users;

    ArrayAdapter locationAdapter, functionAdapter;
    List location;
    List listperson;
    List<PriorityModel> priorityModels;
    /**
     * Username of the chosen person responsible. setItem fills it from the AMR and a row click in
     * the person dialog replaces it; submit refuses to post while it is empty.
     */
    private String personresponsible = "";
    /**
     * Holds whichever dialog was opened last, history or person picker, since both assign it; a
     * finished download also dismisses it if set.
     */
    private Dialog dialog;
    /**
     * Progress dialog shown while an attachment downloads; it is dismissed on success or on any
     * failure path.
     */
    Dialog downloadDialog;
    /**
     * AMR record from the extras. setItem copies its values into the fields, and downloadfile and
     * getParams read its file path, file name, AMR id and project id directly.
     */
    private AMRData amrData;
    List prioritylist;
    /**
     * Locations from getSectionList; the location click handler needs it non-empty before reading
     * the picked entry.
     */
    List<FullkittingModel> location2;
    /**
     * Rows for the history dialog, replaced by each successful getHistory call.
     */
    List<AMRHistory> historyList;
    List<PersonModel> personModelList;
    /**
     * Prefix joined to every endpoint name, such as getPriorityList; it stays empty when the
     * extras carry no BASE_URL.
     */
    private String BASE_URL = "";
    /**
     * The three fixed moderator statuses built in onCreate; the status dropdown's adapter is built
     * on this list in this order.
     */
    List<AMRStatus> listamr = new ArrayList<>();

    /**
     * Tag given to the next thumbnail. It starts at 0 and grows by one per shown image, as imgFile
     * grows by one per image, so a tag equals that image's index in imgFile.
     */
    int img_tag = 0;

    /**
     * One request queue shared by every fetch, built on the application context so that it holds
     * no activity.
     */
    private static RequestQueue sharedQueue;

    /**
     * Builds the queue on the first call and returns the same one afterwards. Because the field is
     * static, later instances of this activity reuse it as well.
     */
    private RequestQueue getRequestQueue() {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedQueue;
    }

    /**
     * Fetches the priority list and binds it to priorityAuto. Entries are appended to
     * priorityModels rather than replacing it, so each successful fetch adds its rows after any
     * already there.
     */
    private void getPrioritydata() {
        // Every fetch shows this one shared dialog and dismisses it on any outcome. When
        // enableFileds starts several fetches at once, the first to finish hides it for all of
        // them.
        loadingDialog.show();
        String URL=BASE_URL+"getPriorityList";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject obj = null;
                        try {
                            System.out.println(URL);

                            obj = new JSONObject(response);
                            // A body without a status key throws here and lands in the catch
                            // block; any status other than success, in any letter case, goes to
                            // the else branch.
                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray arr2 = obj.getJSONArray("list");
                                System.out.println(arr2.length());
                                for (int i = 0; i < arr2.length(); i++) {
                                    JSONObject obj2 = arr2.getJSONObject(i);


                                    // optString returns an empty string for a missing key, so an
                                    // entry without these fields still becomes a model instead of
                                    // failing the whole list.
                                    String priority_id = obj2.optString("fld_risk_hour_id");
                                    String priority_status = obj2.optString("fld_risk");

                                    PriorityModel priorityModel=new PriorityModel();
                                    priorityModel.setPriority_id(priority_id);
                                    priorityModel.setPriority_status(priority_status);
                                    priorityModels.add(priorityModel);

                                }

                                //Set Resource Adaptor
                                if (priorityModels.size() > 0) {
                                    // ArrayAdapter shows each model through its toString, so what
                                    // appears in the dropdown depends on PriorityModel.toString.
                                    ArrayAdapter<PriorityModel> adapterpriority = new ArrayAdapter<PriorityModel>(getApplicationContext(), R.layout.autocomplete_custom, priorityModels);
                                    priorityAuto.setAdapter(adapterpriority);
                                }

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }


                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                // RETRY simply runs the whole fetch again, appending the result to
                                // priorityModels.
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getPrioritydata();
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();

                            }


                        } catch (Exception ex) {

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getPrioritydata();
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            ex.printStackTrace();

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);


                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getPrioritydata();
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();

                        Log.e("VolleyError", error.toString());
                    }
                }


        );


        // The timeout is 3 * 60 * 1000 = 180000 ms with one retry; a backoff multiplier of 1.0
        // keeps the second attempt's timeout at 180000 ms too.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        // Every call uses the one shared RequestQueue, so no worker threads are left behind.
        RequestQueue requestQueue = getRequestQueue();

        requestQueue.add(stringRequest);

        // This clears the disk cache of the shared queue, so the next request does not get a
        // stale response.
        requestQueue.getCache().clear();

    }

    /**
     * Fetches the functions for the current project, with the other filters fixed to All, binds
     * them to functionAuto and saves them through Constants.savefucntionList.
     */
    public void getFilteredFunctionList() {
        loadingDialog.show();
        // The project id comes from projects, so this must run after the extras have set it; a
        // null projects throws here.
        String URL = BASE_URL + "getFilterFunctionList?=&per_res=All&projectId=" + projects.getProjectId()+"&initiatorId=All&mod_status=All";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject obj = null;
                        try {
                            System.out.println(URL);
                            obj = new JSONObject(response);
                            if (obj.getString("status").equalsIgnoreCase("success"))

                            {

                                JSONArray arr2 = obj.getJSONArray("list");

                                // Gson maps each element of list onto a FunctionModel.
                                // Arrays.asList wraps the array as a fixed-size list, so adding to
                                // or removing from it later would throw.
                                function_subfunctionlist = Arrays.asList(gson.fromJson(arr2.toString(), FunctionModel[].class));
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                // Replaces the adapter that enableFileds bound over the earlier
                                // list, so picks now come from the fetched functions.
                                functionAdapter = new ArrayAdapter<FunctionModel>(AmrChecklistActivity.this, R.layout.autocomplete_dropdown_list_layout, function_subfunctionlist);
                                functionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                functionAuto.setAdapter(functionAdapter);

                                //Save function list in a Shared Pref File
                                Constants.savefucntionList(function_subfunctionlist, "function_list", getApplicationContext());

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();

                            }


                        } catch (Exception ex) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //Do nothing
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();

                            ex.printStackTrace();

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);


                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // RETRY on a network error runs the same fetch again.
                                getFilteredFunctionList();
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();

                        Log.e("VolleyError", error.toString());
                    }
                }


        );


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue = getRequestQueue();

        requestQueue.add(stringRequest);

        requestQueue.getCache().clear();

    }

    /**
     * Builds the screen: inflates the form, prepares both dialogs, fills and locks the fields from
     * the extras, then wires the pickers, dropdowns, history, person and submit handlers. No
     * request is made here; the lookup lists load when editing is enabled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added to the drawer layout inherited from
        // BaseActivity at index 0, ahead of its existing children.
        View contentView = inflater.inflate(R.layout.activity_amr_checklist, null, false);
        mDrawerLayout.addView(contentView, 0);
        //Rename Title
        tittleText.setText("AMR Checklist");
        layoutimg = findViewById(R.id.ll_camera_capture);
        imgFile = new ArrayList<>();
        imageDownload = findViewById(R.id.imageDownload);

        // The loading dialog is built once and reused by every fetch; a transparent window
        // background leaves only the layout's own content visible.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        arr_image_string = new ArrayList<>();
        bitmapList = new ArrayList<>();
        gson = new GsonBuilder().create();
        target_date = findViewById(R.id.targetDate_auto);
        date_require = findViewById(R.id.enddate);
        initited_onDate = findViewById(R.id.initated);
        progressBar = findViewById(R.id.openActivity_progressBar);
        listperson = new ArrayList();
        location = new ArrayList();
        prioritylist = new ArrayList();
        projectviewlist = new ArrayList<>();
        historyList = new ArrayList<>();
        amrlist = new ArrayList<>();
        layoutviewlist = new ArrayList<>();
        butxt = findViewById(R.id.bu);
        editbtn = findViewById(R.id.edit_btn);
        // A non-focusable field never opens the keyboard, so a tap reaches the click listener that
        // opens the date picker.
        target_date.setFocusable(false);


        // The download uses the file name stored on the AMR, so this needs amrData set from the
        // extras before it is tapped.
        imageDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        locationAuto = findViewById(R.id.locationAuto);
        priorityAuto = findViewById(R.id.pritority);
        croosFucntionEdit = findViewById(R.id.crossfucntionText);
        amrcategoryAuto = findViewById(R.id.amrauto);
        activityTypeAuto = findViewById(R.id.activityType);
        amrTextEdit = findViewById(R.id.amrTextview);
        tvtitle = findViewById(R.id.tv_text);
        activityTypeList = new ArrayList<>();
        functionAuto = (AutoCompleteTextView) findViewById(R.id.fucntionAuto);
        amrStatusAuto =  findViewById(R.id.moderator_status);
        details_ll = findViewById(R.id.amr_layoutadd);
        personResponsibleAuto = findViewById(R.id.perosnREsp);
        submit = findViewById(R.id.submit_btn);
        amr_type_ll = findViewById(R.id.amr_cat_Inputlayout);
        baseLayout = findViewById(R.id.baseLayout);
        back = findViewById(R.id.back_btn);
        mLayoutManager = new LinearLayoutManager(this);
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        Window window2 = downloadDialog.getWindow();
        // Throws a NullPointerException if the dialog has no window, rather than failing later on
        // setBackgroundDrawable.
        Objects.requireNonNull(window2);
        window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The second argument is the default, so a missing key leaves BASE_URL empty.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            // An Open status with a model present shows the edit button; anything else hides it.
            // Both branches fill and lock the fields, and either needs the amrModel extra because
            // setItem reads from it at once.
            if (extras.getString("status")!=null && extras.getString("status").equalsIgnoreCase("Open")
                    && extras.getSerializable("amrModel")!=null) {
                amrData = (AMRData) extras.getSerializable("amrModel");
                setItem();
                disablefileds();
                editbtn.setVisibility(View.VISIBLE);
            }else {
                amrData = (AMRData) extras.getSerializable("amrModel");
                setItem();
                disablefileds();
                editbtn.setVisibility(View.GONE);
            }
            // Hides the download button when the stored file name is null or blank.
            if (amrData.getFld_upload_file_name()==null || amrData.getFld_upload_file_name().trim().isEmpty()){
                imageDownload.setVisibility(View.GONE);
            }
           // A stored name equal to "1" hides the button as well.
           if (amrData.getFld_upload_file_name()!=null && amrData.getFld_upload_file_name().equalsIgnoreCase("1")){
                imageDownload.setVisibility(View.GONE);
            }


        }

        //Enable editing
        editbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

             enableFileds();
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Fixed status choices with ids 1, 2 and 3. enableFileds builds the status adapter on
        // listamr, so a dropdown position maps straight back into this list.
        AMRStatus amrStatus=new AMRStatus();
        amrStatus.setAmrstatus_id("1");
        amrStatus.setAmr_status("Pending");

        AMRStatus amrStatus2=new AMRStatus();
        amrStatus2.setAmrstatus_id("2");
        amrStatus2.setAmr_status("Approved");

        AMRStatus amrStatus3=new AMRStatus();
        amrStatus3.setAmrstatus_id("3");
        amrStatus3.setAmr_status("Rejected");

        listamr.add(amrStatus);
        listamr.add(amrStatus2);
        listamr.add(amrStatus3);

        target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar myCalendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, the same as DatePickerDialog expects, so today's
                // values open the picker on today without adjustment.
                Integer month = myCalendar.get(Calendar.MONTH);
                Integer day = myCalendar.get(Calendar.DAY_OF_MONTH);
                Integer year = myCalendar.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = new DatePickerDialog(AmrChecklistActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Calendar myCalendar = Calendar.getInstance();

                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // monthOfYear is zero-based, so a pick of day 5 with monthOfYear 2
                                // becomes 05-03 followed by the four-digit year.
                                String myFormat = "dd-MM-yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                                target_date.setText(sdf.format(myCalendar.getTime()));

                                // The text just written is parsed back with the same pattern to
                                // keep datet in step with the field.
                                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
                                try {
                                    datet = sdf2.parse(target_date.getText().toString());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });
        target_date.setFocusable(false);

        // Opens a picker preset to today and writes the pick into the end date field as
        // dd-MM-yyyy.
        date_require.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar myCalendar = Calendar.getInstance();
                Integer month = myCalendar.get(Calendar.MONTH);
                Integer day = myCalendar.get(Calendar.DAY_OF_MONTH);
                Integer year = myCalendar.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = new DatePickerDialog(AmrChecklistActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Calendar myCalendar = Calendar.getInstance();

                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "dd-MM-yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                                date_require.setText(sdf.format(myCalendar.getTime()));
                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });

        // Tapping the image area takes the camera path of permissions(int), which asks for camera
        // and storage access before capturing.
        layoutimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissions(1);

            }
        });

        locationAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The size check only guards against an empty list. The picked entry is read from
                // the adapter, so a filtered position still gives the right item.
                if (location2.size() > 0) {
                    // The stored value is the model's fld_tower_id, which submitAprroval sends as
                    // sectionId.
                    location_id = ((FullkittingModel) adapterView.getItemAtPosition(i)).getFld_tower_id();
                }
            }
        });
        // These fields are set by pickers or dialogs, so they are kept from taking focus and
        // opening the keyboard.
        personResponsibleAuto.setFocusable(false);
        date_require.setFocusable(false);
        amrStatusAuto.setFocusable(false);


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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dropdown positions refer to the adapter's filtered view, so the picked entry is
                // read from the adapter rather than the backing list.
                if (function_subfunctionlist.size() > 0) {
                    FunctionModel picked = (FunctionModel) adapterView.getItemAtPosition(i);
                    // Both values are kept: the name is posted as function_&_subFunction and the
                    // id as function_&_subFunction_id.
                    function_name = picked.getFld_department_name();
                    function_id = picked.getFld_department_id();
                }
            }
        });

        amrcategoryAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picked entry is read from the adapter, so a typed filter still yields the
                // right category; its id is posted as amr_categoryId.
                if (amrlist.size() > 0) {
                    amr_category_id = ((AMRCatModel) adapterView.getItemAtPosition(i)).getFld_amr_category_id();
                }
            }
        });

        priorityAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (priorityModels.size() > 0) {
                    // Posted as priorityid; submitAprroval turns an empty value into "0".
                    priority_id = ((PriorityModel) adapterView.getItemAtPosition(i)).getPriority_id();
                }
            }
        });

        activityTypeAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (activityTypeList.size() > 0) {
                    // Posted as activity_type; submit refuses to post while it is empty.
                    activity_typeId = ((ActivityModel) adapterView.getItemAtPosition(i)).getFld_amr_type_id();
                }
            }
        });

        // Loads the history for amrID, which setItem copied from the AMR, and opens the history
        // dialog once the rows arrive.
        Button history_btn = findViewById(R.id.history_btn);
        history_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHistory(amrID);


            }
        });

        amrStatusAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // Reads the id from listamr by position; listamr is the list the status adapter
                // was built on, in the order Pending, Approved, Rejected.
                amrstatusid = listamr.get(i).getAmrstatus_id();
            }
        });

        // Opens a picker preset to today and writes the picked day into target_date as dd-MM-yyyy.
        target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar myCalendar = Calendar.getInstance();
                Integer month = myCalendar.get(Calendar.MONTH);
                Integer day = myCalendar.get(Calendar.DAY_OF_MONTH);
                Integer year = myCalendar.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = new DatePickerDialog(AmrChecklistActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Calendar myCalendar = Calendar.getInstance();

                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "dd-MM-yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                                target_date.setText(sdf.format(myCalendar.getTime()));
                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });


        // Opens the paged person picker; a row click there fills this field and personresponsible.
        personResponsibleAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });


        // Checks the fields in a fixed order and shows a message for the first one that is blank;
        // only when every check passes is submitAprroval called.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The function is checked by its visible text, while most later checks test the
                // stored ids, so text copied in by setItem also passes.
                if (functionAuto.getText().toString().isEmpty() || functionAuto.getText().toString() == null) {

                    snackbar = Snackbar
                            .make(baseLayout, "Function name Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();

                } else if (activity_typeId.toString().isEmpty() || activity_typeId == null) {


                    snackbar = Snackbar
                            .make(baseLayout, "Actvity type Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();


                } else if (amr_category_id.toString().isEmpty() || amr_category_id == null) {


                    snackbar = Snackbar
                            .make(baseLayout, "AMR category Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();


                } else if (location_id.toString().isEmpty() || location_id == null) {


                    snackbar = Snackbar
                            .make(baseLayout, "location Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();


                } else if (priority_id.toString().isEmpty() || priority_id == null) {


                    snackbar = Snackbar
                            .make(baseLayout, "Priority Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();


                } else if (target_date.getText().toString().isEmpty() || target_date.getText().toString() == null) {


                    snackbar = Snackbar
                            .make(baseLayout, "Target date Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();


                } else if (date_require.getText().toString().isEmpty() || date_require.getText().toString() == null) {


                    snackbar = Snackbar
                            .make(baseLayout, "End date Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();


                } else if (amrStatusAuto.getText().toString().isEmpty() || amrStatusAuto.getText().toString() == null) {

                    snackbar = Snackbar
                            .make(baseLayout, "AMR Status Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();


                } else if (actionTakenEdit.getText().toString().isEmpty() || actionTakenEdit.getText().toString() == null) {

                    snackbar = Snackbar
                            .make(baseLayout, "Action to be taken could not be blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();


                } else if (personresponsible.isEmpty() || personresponsible == null || personResponsibleAuto.getText().toString().isEmpty() || personResponsibleAuto.getText().toString() == null) {

                    snackbar = Snackbar
                            .make(baseLayout, "Person responsible Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();


                } else {
                    // Reached only after every check above has passed.
                    submitAprroval();

                }



            }
        });


    }

    /**
     * Makes the form view-only: pickers and text fields stop responding to clicks, actionTakenEdit
     * and amrcategoryAuto lose focusability, and submit is hidden so nothing can be posted.
     */
    private void disablefileds() {
        activityTypeAuto.setClickable(false);
        priorityAuto.setClickable(false);
        functionAuto.setClickable(false);
        initiatorText.setClickable(false);
        actionTakenEdit.setClickable(false);
        croosFucntionEdit.setClickable(false);
        actionTakenEdit.setFocusable(false);

        personResponsibleAuto.setClickable(false);
        amrStatusAuto.setClickable(false);
        functionAuto.setClickable(false);
        target_date.setClickable(false);
        personResponsibleAuto.setClickable(false);
        amrTextEdit.setClickable(false);
        amrcategoryAuto.setFocusable(false);
        projectAuto.setClickable(false);
        submit.setVisibility(View.GONE);

    }

    /**
     * Reverses disablefileds, shows submit, and starts the five lookup fetches whose responses
     * rebind the dropdowns. The adapters set below cover only the time until those responses
     * arrive.
     */
    private void enableFileds() {

        locationAuto.setEnabled(true);
        amrStatusAuto.setClickable(true);
        personResponsibleAuto.setClickable(true);
        functionAuto.setClickable(true);
        amrcategoryAuto.setEnabled(true);
        actionTakenEdit.setFocusableInTouchMode(true);
        actionTakenEdit.setFocusable(true);
        croosFucntionEdit.setFocusableInTouchMode(true);
        croosFucntionEdit.setFocusable(true);
        locationAuto.setClickable(true);
        activityTypeAuto.setClickable(true);
        priorityAuto.setClickable(true);
        functionAuto.setClickable(true);
        amrStatusAuto.setClickable(true);
        target_date.setClickable(true);
        date_require.setClickable(true);
        amrTextEdit.setClickable(true);
        submit.setVisibility(View.VISIBLE);

        // These five requests run in parallel on the shared queue; each rebinds its own dropdown
        // when its response arrives, in whatever order they come back.
        getFilteredFunctionList();
        //AMRCategTypeList
        getAMRCategoryTypeList();

        //ActivitTypeList
        getActivityTypedList();

        getPrioritydata();
        // A null projects throws here, since the location list needs the project id.
        getSectionList(projects.getProjectId());
        //setResourceAdaptor
        functionAdapter = new ArrayAdapter<FunctionModel>(this, R.layout.autocomplete_dropdown_list_layout, function_subfunctionlist);
        functionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        functionAuto.setAdapter(functionAdapter);


        // Bound over the same priorityModels object that getPrioritydata appends to; that fetch
        // then binds its own adapter on success.
        ArrayAdapter<PriorityModel> adp = new ArrayAdapter<PriorityModel>(this,
                android.R.layout.simple_list_item_1,
                android.R.id.text1, priorityModels);

        priorityAuto.setAdapter(adp);
        // Suggestions appear after one typed character.
        priorityAuto.setThreshold(1);
        // The status choices come from the fixed listamr, so no request is needed for them.
        ArrayAdapter<AMRStatus> amrStatusAdaptor2 = new ArrayAdapter<AMRStatus>(this, android.R.layout.simple_list_item_1, android.R.id.text1, listamr);
        amrStatusAuto.setAdapter(amrStatusAdaptor2);

    }

    /**
     * Copies the AMR's ids into the posting fields and its names and dates into the views, so a
     * submit without any new picks resends the record's stored values.
     */
    private void setItem() {
        function_name = amrData.getFldFunctionName();

        function_id=amrData.getFldFunctionId();

        location_id=amrData.getFld_section_id();

        amr_category_id=amrData.getFld_amr_cat_id();

        priority_id=amrData.getFldPriorityId();

        activity_typeId=amrData.getFldActivityTypeID();
        amrID=amrData.getFld_amr_id();
        amrstatusid=amrData.getFld_moderator_status_ID();
        personresponsible=amrData.getPerson_responsible_username();

        // Parses whatever target_date holds at this point; a ParseException is only printed and
        // leaves datet unchanged.
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
        try {
            datet = sdf2.parse(target_date.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The project name is shown with a leading dash.
        projectAuto.setText("-"+amrData.getFldProjectName());
        butxt.setText(amrData.getFldBuName());

        // An id of "0" is shown as OverAll instead of the record's own name; the same rule holds
        // for activity type and location below.
        if (amr_category_id.equals("0") && !amr_category_id.equals("")) {
            amrcategoryAuto.setText("OverAll");
        }else {
            amrcategoryAuto.setText(amrData.getFld_amr_cat_name());
        }

        if (activity_typeId.equals("0") && !activity_typeId.equals("")) {
            activityTypeAuto.setText("OverAll");
        }
        else {
            activityTypeAuto.setText(amrData.getFldActivityTypeName());
        }

        if (location_id.equals("0") && !location_id.equals("")) {
            locationAuto.setText("OverAll");
        }
        else {
            locationAuto.setText(amrData.getFld_section_name());
        }

        priorityAuto.setText( amrData.getFldPriorityName());
        functionAuto.setText( amrData.getFldFunctionName());
        amrStatusAuto.setText( amrData.getModerator_status());

        initiatorText.setText(amrData.getFldInitiatedByName());
        actionTakenEdit.setText(amrData.getFld_action_taken());
        croosFucntionEdit.setText( amrData.getFld_sub_function());

        // Dates are shown as stored on the AMR, without reformatting.
        target_date.setText(amrData.getFldTargetDate());
        date_require.setText(amrData.getFldEndDate());
        // The AMR text field shows the AMR id.
        amrTextEdit.setText(amrData.getFld_amr_id());

        // Sent unchanged by submitAprroval as initiator_id and initiated_by.
        initiated_byId=amrData.getFldInitiatedByID();
        initiator_name=amrData.getFldInitiatedByUserName();
        personResponsibleAuto.setText(amrData.getPerson_responsible_empName());
        initited_onDate.setText(amrData.getFld_initiated_date());
    }


    /**
     * Fetches the history rows for one AMR id, stores them in historyList and opens the history
     * dialog; a failure shows a message and no dialog.
     */
    private void getHistory(String amrlink){
        loadingDialog.show();
            // The id is appended without URL encoding, so it is sent exactly as stored.
            String URL = BASE_URL + "getAMRHistory?amr_Id="+amrlink;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            JSONObject obj = null;
                            try {
                                System.out.println(URL);
                                obj = new JSONObject(response);
                                if (obj.getString("status").equalsIgnoreCase("success"))

                                {

                                    JSONArray arr2 = obj.getJSONArray("AMRHistory");

                                    // Each element of AMRHistory becomes one row; a missing key
                                    // throws into the catch block.
                                    historyList = Arrays.asList(gson.fromJson(arr2.toString(), AMRHistory[].class));

                                    dismissDialog.dismissProgressDialog(loadingDialog);

                                    if (loadingDialog != null) {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                    }

                                    // Opened only after the rows are stored, so the adapter gets
                                    // the fresh list.
                                    showHistoryDialog();


                                } else {

                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar
                                            .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                    snackbar.setAction("RETRY", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                    snackbar.show();

                                }


                            } catch (Exception ex) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar
                                        .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //Do nothing
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();

                                ex.printStackTrace();

                            }


                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar
                                    .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);


                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();

                            Log.e("VolleyError", error.toString());
                        }
                    }


            );


            stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
            RequestQueue requestQueue = getRequestQueue();

            requestQueue.add(stringRequest);

            requestQueue.getCache().clear();

    }

    /**
     * Builds a full-screen dialog holding a list of historyList rows and a close button. A new
     * dialog is built on every call and stored in the shared dialog field.
     */
    public void showHistoryDialog() {
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // requestFeature must run before setContentView or Android throws, which is why the title
        // is removed first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragmentlayout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Button close_btn = dialog.findViewById(R.id.close_btn);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.history_recylerview);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(manager);


        // Clicks on history rows go to onClickListener below.
        AmrHistoryAdapter adapter = new AmrHistoryAdapter(this, historyList, onClickListener,AmrChecklistActivity.this);
        recyclerView.setAdapter(adapter);


        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });


        dialog.show();
    }



    /**
     * Downloads the named file at once when storage write access is already granted; otherwise it
     * asks for it, and onRequestPermissionsResult starts the download on a grant.
     */
    public void permissions(String filename) {


        //STORAGE PERMISSION
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back to onRequestPermissionsResult with code 101, which downloads
            // the AMR's stored file name rather than this argument.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION);
        } else {
            downloadfile(filename);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked.
        if (requestCode == WRITE_STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only request code 101 leads anywhere here: a granted storage request retries the
            // download of the AMR's file.
            downloadfile(amrData.getFld_upload_file_name());
        }
    }


    /**
     * Fetches the attachment into /NortaVex on external storage and offers an OPEN action on the
     * saved file. The file's path segment is taken from the AMR, not from the argument.
     */
    private void downloadfile(String filename) {
        // The URL joins a fixed host, the AMR's stored upload path and the file name, each
        // separated by a slash.
        String url = "https://uploads.example" + "/" + amrData.getFld_upload_file_path() + "/"+filename;
        // Shown before the request starts and dismissed in each success and failure path below.
        downloadDialog.show();
        if (!url.equals("")) {

            // DownloadFile is given method 0, which is Volley's Request.Method.GET, the URL, an
            // error handler and then a handler that receives the body as a byte array.
            DownloadFile downloadFile = new DownloadFile(0, url, error -> {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(downloadDialog);
                snackbar = Snackbar
                        .make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                // RETRY calls downloadfile again with the same name, building a new request.
                snackbar.setAction("RETRY", view -> {
                    downloadfile(filename);
                });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                }
                snackbar.show();

            }, response -> {
                HashMap<String, String> meta = new HashMap<>();

                if (response != null) {
                    try {
                        // The saved name is the text after the last slash of the URL, so a name
                        // containing slashes keeps only its final part: a/b.pdf is saved as b.pdf.
                        String savedName = url.substring(url.lastIndexOf("/") + 1);

                        try {
                            Long tsLong = Long.valueOf(response.length);

                            //Create Input Stream
                            InputStream input = new ByteArrayInputStream(response);
                            //Save File in External Storage
                            File file = new File(Environment.getExternalStorageDirectory() + "/NortaVex");
                            boolean exists = file.exists();
                            if (!exists) {
                                boolean mkdir = file.mkdir();
                                Log.e("DownloadFile", "Directory Created.");
                            }
                            // FileOutputStream truncates an existing file, so a second download of
                            // the same name replaces the first.
                            file = new File(file, savedName);
                            meta.put("resume_path", file.toString());
                            OutputStream output = new BufferedOutputStream(new FileOutputStream(file));
                            // Copies in 1024-byte chunks: a 2500-byte body is read as 1024, 1024
                            // and 452 bytes, then -1 ends the loop.
                            byte[] data = new byte[1024];
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }
                            output.flush();
                            output.close();
                            input.close();
                            if (downloadDialog != null) {
                                dismissDialog.dismissProgressDialog(downloadDialog);
                            }

                            // Closes the history or person dialog if one was opened earlier, so
                            // the saved-file message is not hidden behind it.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            snackbar = Snackbar
                                    .make(baseLayout, "File Saved at: /NortaVex/", Snackbar.LENGTH_LONG);


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }

                            Intent intent = new Intent();
                            // FileProvider builds a content URI for the saved file; this authority
                            // must match a provider declared for the app, or getUriForFile throws
                            // into the catch below.
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", file);
                            String mime_type = getContentResolver().getType(uri);
                            if (mime_type == null) {
                                mime_type = "*/*";
                            }
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, mime_type);
                            // The read grant lets the receiving app open the content URI without
                            // its own storage permission.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                            snackbar.setAction("OPEN", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Checking for a handler first shows a message instead of
                                        // relying on ActivityNotFoundException.
                                        if (intent.resolveActivity(getPackageManager()) == null) {
                                            snackbar = Snackbar
                                                    .make(baseLayout, "No application available to view this file!", Snackbar.LENGTH_SHORT);


                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                            }
                                            snackbar.show();
                                        } else {

                                            startActivity(intent);
                                        }
                                    } catch (android.content.ActivityNotFoundException ex) {

                                        ex.printStackTrace();
                                    }
                                }
                            });

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                            }

                            snackbar.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            snackbar = Snackbar
                                    .make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        Log.e("DownloadError", e.toString());
                        e.printStackTrace();
                        dismissDialog.dismissProgressDialog(downloadDialog);
                        snackbar = Snackbar
                                .make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));

                        }
                        snackbar.show();
                    }
                }
            }, null);
            // Same 180000 ms timeout with one retry as the other fetches.
            downloadFile.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
            getRequestQueue().add(downloadFile);
        }


    }


    /**
     * Loads the locations for a project into locationAuto. The item-click handler reads the picked
     * entry from that adapter.
     */
    private void getSectionList(String projectid) {

        loadingDialog.show();

        // The project id is appended as given, without URL encoding.
        String URL = BASE_URL + "getSectiontype?projectID="+projectid;


        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject obj = null;
                        try {
                            System.out.println(URL);
                            obj = new JSONObject(response);
                            if (obj.getString("status").equalsIgnoreCase("success"))

                            {

                                JSONArray arr2 = obj.getJSONArray("list");

                                // Replaces the list rather than appending, so a repeat fetch does
                                // not duplicate locations.
                                location2 = Arrays.asList(gson.fromJson(arr2.toString(), FullkittingModel[].class));

                                dismissDialog.dismissProgressDialog(loadingDialog);

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                                // ArrayAdapter shows each FullkittingModel through its toString.
                                locationAdapter = new ArrayAdapter<FullkittingModel>(AmrChecklistActivity.this, R.layout.autocomplete_dropdown_list_layout, location2);
                                locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                locationAuto.setAdapter(locationAdapter);

                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();

                            }


                        } catch (Exception ex) {

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();

                            ex.printStackTrace();

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);


                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();

                        Log.e("VolleyError", error.toString());
                    }
                }


        );


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue = getRequestQueue();

        requestQueue.add(stringRequest);

        requestQueue.getCache().clear();

    }

    /**
     * Handed to AmrHistoryAdapter as its click listener; its body is empty, so history row clicks
     * have no effect in this activity.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };


    /**
     * Opens the full-screen person picker, requests a page with an empty name filter, and wires
     * live search and end-of-list paging. A row click sets the person and closes the dialog.
     */
    public void showDialog() {
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_recylerview_layout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.serchpersonRecyler);
        dialog.setCancelable(true);
        progressBarn = dialog.findViewById(R.id.my_progresss);

        final SearchView searchView = dialog.findViewById(R.id.searchView);


        // A new manager per dialog; the scroll listener reads the mLayoutManager field, which now
        // points to this one.
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setHasFixedSize(true);

        //Fetch the first page of persons
        emp_filter_text = "";
        getPerosnResponsiblelist(String.valueOf(limit),String.valueOf(offset),emp_filter_text);


        //Search listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filters the current adapter locally at once. This is skipped while no page has
                // loaded yet.
                if (adapter != null) {
                    // The local filter gives instant feedback while the server request below
                    // brings the matching page.
                    adapter.getFilter().filter(newText);
                }

                if (stringRequest != null) {
                    // Cancelling the request still in flight stops its response from being
                    // delivered, so an older query cannot overwrite the results of the newer one.
                    stringRequest.cancel();
                }
                // A new search starts again from the first page.
                offset = 0;
                emp_filter_text = newText;
                // One request is sent per text change, with the typed text as the name filter.
                getPerosnResponsiblelist(String.valueOf(limit),String.valueOf(offset), newText);

                if (stringRequest != null) {
                    Log.d("logg", stringRequest.toString());
                }

                // Returning false leaves SearchView's default handling in place.
                return false;
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolling can trigger a new page.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisible = mLayoutManager.findLastVisibleItemPosition();

                    //Load the next page once the end of the list is reached
                    if (loading) {
                        // The end is reached when the visible rows reach the total: 8 visible rows
                        // starting at row 12 of 20 gives 8 + 12 = 20, which loads the next page.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Cleared before the request so further scroll events at the end do
                            // not send more requests until the response or error sets it back.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition = lastVisible;

                            // Moves the window forward by one page: with limit 20, offsets go 0,
                            // 20, 40.
                            offset += limit;

                            //Get Data From HERE
                            getPerosnResponsiblelist(String.valueOf(limit), String.valueOf(offset), emp_filter_text);


                            // While no page has loaded yet, the full loading dialog is already
                            // showing, so the inline bar stays hidden.
                            if (firstTime) {
                                progressBarn.setVisibility(View.GONE);
                            }
                            else {
                                progressBarn.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        dialog.show();
    }

    /**
     * Fetches one page of people matching the name filter and shows that page alone.
     * personModelList is a fresh list on each call and the adapter is rebuilt from it, so a new
     * page replaces the rows instead of adding to them.
     */
    private void getPerosnResponsiblelist(final String limit, String offset, String app_status) {
        personModelList = new ArrayList<>();
        personModelList.clear();
        if (firstTime) {
            // The content view is set again each time before the dialog is shown for the first
            // page.
            loadingDialog.setCancelable(true);
            loadingDialog.setContentView(R.layout.loadingdialog_layout);
            loadingDialog.show();
        }
        else {
            progressBarn.setVisibility(View.VISIBLE);
        }

        // The name filter is URL encoded, so spaces and characters such as & stay part of the name.
        String URL = BASE_URL + "getPersonResponsible?limit=" + limit + "&offset="+offset+"&empName="+Uri.encode(app_status);


        // Kept in the field so the search listener can cancel it when the text changes.
        stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Reset first so the next page can be requested even if parsing this one
                        // fails.
                        loading = true;
                        JSONObject obj = null;
                        try {
                            System.out.println(URL);
                            obj = new JSONObject(response);
                            // Both a success status and a respCode of "200" are required; anything
                            // else silently closes the progress indicators without a message.
                            if (obj.getString("status").equalsIgnoreCase("success") && obj.getString("respCode").equalsIgnoreCase("200"))

                            {
                                // Counts successful pages.
                                itemCount++;

                                JSONArray arr2 = obj.getJSONArray("list");

                                for (int i = 0; i < arr2.length(); i++) {

                                    JSONObject obj2 = arr2.getJSONObject(i);

                                    // getString throws on a missing key, so one incomplete entry
                                    // sends the whole page to the catch block.
                                    String fld_emp_name = obj2.getString("fld_emp_name");
                                    String fld_user_name = obj2.getString("fld_user_name");
                                    String fld_emp_id = obj2.getString("fld_emp_id");
                                    String fld_department_name = obj2.getString("fld_department_name");

                                    PersonModel personModel = new PersonModel();
                                    personModel.setFld_emp_name(fld_emp_name);
                                    personModel.setFld_user_name(fld_user_name);
                                    personModel.setFld_emp_id(fld_emp_id);
                                    personModel.setFld_department_name(fld_department_name);

                                    personModelList.add(personModel);
                                }

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                progressBarn.setVisibility(View.GONE);
                                // From now on, fetches show the small progress bar inside the
                                // dialog instead of the full loading dialog.
                                firstTime = false;

                                // The adapter is built only when a person dialog has set
                                // recyclerView.
                                if (recyclerView != null) {
                                    adapter = new RecylerPageAdapter(AmrChecklistActivity.this, personModelList, new RecylerPageAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(PersonModel model, int position,View view) {

                                            personResponsibleAuto.setText(model.getFld_emp_name());
                                            // This uses the clicked model, so filtering or a newer
                                            // page does not change the picked person.
                                            personresponsible =model.getFld_user_name();

                                            // Closes the picker right after the pick.
                                            dialog.dismiss();

                                        }
                                    });
                                    progressBarn.setVisibility(View.GONE);
                                    recyclerView.setAdapter(adapter);
                                    // Scrolls the new page to the row index saved when it was
                                    // requested; for savedPosition 19 on a 20-row page that is its
                                    // last row.
                                    mLayoutManager.scrollToPosition(savedPosition);
                                }
                            }
                            else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                progressBarn.setVisibility(View.GONE);

                            }


                        } catch (Exception ex) {
                            progressBarn.setVisibility(View.GONE);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();

                            ex.printStackTrace();

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reset on failure too, so scrolling can request the page again.
                        loading = true;
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        progressBarn.setVisibility(View.GONE);
                        snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);


                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();

                        Log.e("VolleyError", error.toString());
                    }
                }


        );


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue = getRequestQueue();

        requestQueue.add(stringRequest);

        requestQueue.getCache().clear();
    }

    /**
     * Loads the function list without a project filter and, on success, starts the location,
     * category and activity-type fetches. It stores the list but binds no function adapter.
     */
    private void getfucnctionSubFunctionList() {
        loadingDialog.show();
        String URL = BASE_URL + "getFucntionSubfucntion";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject obj = null;
                        try {
                            System.out.println(URL);
                            obj = new JSONObject(response);
                            if (obj.getString("status").equalsIgnoreCase("success"))

                            {

                                JSONArray arr2 = obj.getJSONArray("list");

                                function_subfunctionlist = Arrays.asList(gson.fromJson(arr2.toString(), FunctionModel[].class));

                                dismissDialog.dismissProgressDialog(loadingDialog);

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                                // These three fetches start only after the function list has
                                // loaded, each showing the shared loading dialog again.
                                getSectionList(projects.getProjectId());
                                getAMRCategoryTypeList();
                                getActivityTypedList();

                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();

                            }


                        } catch (Exception ex) {

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();

                            ex.printStackTrace();

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);


                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();

                        Log.e("VolleyError", error.toString());
                    }
                }


        );


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue = getRequestQueue();

        requestQueue.add(stringRequest);

        requestQueue.getCache().clear();
    }


    /**
     * Posts the form to createAMRApproval. On success it waits three seconds and opens the
     * approval status screen; on failure it shows the server's text or an error.
     */
    public void submitAprroval() {

        // An empty priority is sent as "0".
        if (priority_id.isEmpty() || priority_id == null) {
            priority_id = String.valueOf(0);
        }


        // A category still holding the text OverAll is sent as "0", the id that setItem shows as
        // OverAll.
        if (!amr_category_id.isEmpty() && amr_category_id.equalsIgnoreCase("OverAll")) {
            amr_category_id = String.valueOf(0);
        }

        String url=BASE_URL+"createAMRApproval";
        loadingDialog.show();
        final StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Closes the loading dialog before parsing, so a parse failure does not leave
                    // it open.
                    loadingDialog.dismiss();


                    JSONObject obj = new JSONObject(response);

                    if (obj.getString("status").equalsIgnoreCase("success")) {

                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "Data Saved Successfully", Snackbar.LENGTH_SHORT);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.green500));
                            snackbar.show();
                        }

                        // Waits 3000 ms so the saved message can be read, then opens the status
                        // screen with the same extras and closes this one.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(AmrChecklistActivity.this, OpenClosedAMRActivity.class);
                                // CLEAR_TOP brings back an existing copy of the status screen in
                                // the task and removes the activities above it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL",BASE_URL);
                                bundle.putString("title", "Approval Status");
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();

                            }
                        }, 3000);

                    } else {

                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // The raw response body is shown as the message.
                        snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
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

                // The AMR id and project id come straight from the record, not from the form
                // fields, so the post always updates the AMR this screen was opened with.
                params.put("amr_Id", amrData.getFld_amr_id());
                params.put("empId", users.getEmployee_id());
                params.put("projectId", amrData.getFldProjectId());
                params.put("function_&_subFunction", function_name);
                params.put("initiator_id", initiated_byId);
                // Dates are sent as the fields show them, in dd-MM-yyyy.
                params.put("target_date", target_date.getText().toString());
                params.put("priorityid", priority_id);
                params.put("initiated_by", initiator_name);
                params.put("cross_fucntional_activity", croosFucntionEdit.getText().toString());
                params.put("end_date", date_require.getText().toString());
                params.put("sectionId",location_id);
                params.put("activity_type",activity_typeId);
                params.put("amr_categoryId", amr_category_id);
                //Date required is sent as a placeholder
                params.put("date_required", "00-00-0000");

                //Moderator Status Id
                params.put("modertor_status", amrstatusid);

                params.put("action_taken", actionTakenEdit.getText().toString());
                params.put("empName", users.getName());
                //FunctionID
                params.put("function_&_subFunction_id", function_id);
                //Person Responsible
                params.put("personResponsible", personresponsible);
                System.out.println("Update PARAMS:::::::" + params.toString());

                return params;
            }

        };
        // Zero retries, so a timed-out POST is not sent a second time.
        sr.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 0, 1.0f));
        RequestQueue queue = getRequestQueue();
        queue.add(sr);
        queue.getCache().clear();
    }

    /**
     * Loads the activity types into activityTypeAuto. The item-click handler reads the picked
     * entry from that adapter.
     */
    private void getActivityTypedList() {
        loadingDialog.show();
        String URL = BASE_URL + "getActivityType";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject obj = null;
                        try {
                            System.out.println(URL);
                            obj = new JSONObject(response);
                            if (obj.getString("status").equalsIgnoreCase("success"))

                            {

                                JSONArray arr2 = obj.getJSONArray("list");

                                // Replaces the list, and the adapter below is built on the new
                                // one.
                                activityTypeList = Arrays.asList(gson.fromJson(arr2.toString(), ActivityModel[].class));

                                dismissDialog.dismissProgressDialog(loadingDialog);

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                                ArrayAdapter<ActivityModel> activityModelArrayAdapter = new ArrayAdapter<ActivityModel>(AmrChecklistActivity.this, R.layout.autocomplete_dropdown_list_layout, activityTypeList);
                                activityModelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                activityTypeAuto.setAdapter(activityModelArrayAdapter);

                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();

                            }


                        } catch (Exception ex) {

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();

                            ex.printStackTrace();

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);


                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();

                        Log.e("VolleyError", error.toString());
                    }
                }


        );


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue = getRequestQueue();

        requestQueue.add(stringRequest);

        requestQueue.getCache().clear();
    }

    /**
     * Loads the AMR categories into amrcategoryAuto. The item-click handler reads the picked entry
     * from that adapter.
     */
    private void getAMRCategoryTypeList() {
        loadingDialog.show();

        String URL = BASE_URL + "getAMRCategoryList";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject obj = null;
                        try {
                            System.out.println(URL);
                            obj = new JSONObject(response);
                            if (obj.getString("status").equalsIgnoreCase("success"))

                            {

                                JSONArray arr2 = obj.getJSONArray("list");

                                // Replaces the list, and the adapter below is built on the new
                                // one.
                                amrlist = Arrays.asList(gson.fromJson(arr2.toString(), AMRCatModel[].class));

                                dismissDialog.dismissProgressDialog(loadingDialog);

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                                ArrayAdapter<AMRCatModel> amrCatModelArrayAdapter = new ArrayAdapter<AMRCatModel>(AmrChecklistActivity.this, R.layout.autocomplete_dropdown_list_layout, amrlist);
                                amrCatModelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                amrcategoryAuto.setAdapter(amrCatModelArrayAdapter);

                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();

                            }


                        } catch (Exception ex) {

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();

                            ex.printStackTrace();

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);


                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();

                        Log.e("VolleyError", error.toString());
                    }
                }


        );


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue = getRequestQueue();

        requestQueue.add(stringRequest);

        requestQueue.getCache().clear();
    }


    /**
     * Checks the permissions needed for capture (1) or gallery pick (any other value) and starts
     * that flow when they are already granted; otherwise it asks for them.
     */
    private void permissions(int i) {


        //CAMERA AND STORAGE PERMISSION
        if (i == 1) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted; granted plus denied gives -1 and triggers the request.
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                // Results come back under code 3200.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Results come back under code 3100.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntent();
            }

        }


    }


    /**
     * Opens an image picker on external media; its result arrives in onActivityResult under code
     * 3000. With no app to handle the intent nothing happens.
     */
    private void dispatchSelectPictureIntent() {
        Intent intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 3000);
        }
    }


    //Photo capture
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // The name has second resolution, so two captures in the same second share a file.
        String photo_date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String photo_name = photo_date;


        file_path = storageDir.getPath() + File.separator + photo_name + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            // mkdirs also creates any missing parent folders.
            boolean exists = outFile.getParentFile().mkdirs();
            try {
                boolean created = outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        // With EXTRA_OUTPUT the camera writes to this URI, so the result is read from outFile
        // rather than from the returned intent.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(takePictureIntent, 3300);

    }


    /**
     * Handles the results of file selection (code 100), camera capture (3300) and gallery pick
     * (3000). The camera and gallery branches turn the image into a bitmap and Base64 text, record
     * it, and add a thumbnail.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent result) {

        super.onActivityResult(requestCode, resultCode, result);

        if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK && result != null) {
            // Get the Uri of the selected file
            Uri uri = result.getData();

            String path = null;
            // The null projection asks for every column, so the _data path column can be looked up
            // below.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                path = uri.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    // MediaStore's DATA column is named _data for every media type, so the video
                    // constant finds the path for any file the provider exposes.
                    int index = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
                    if (index >= 0) {
                        path = cursor.getString(index);
                    }
                }
            }
            // The path is used only to log whether the file exists.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
            }

            if (uri != null) {
                try {
                    String path3 = uri.getPath();
                    File f = new File(path3);
                    String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundle extras = result.getExtras();

                String path2 = uri.getPath();
            }
        }

        if (resultCode == 15 && requestCode == RESULT_OK) {
            if (result != null) {
                Uri uri = result.getData();
                Bundle extras = result.getExtras();
            }
        }
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            // The dialog covers the three-second wait before the captured file is read.
            loadingDialog.show();

            Handler handler = new Handler();
            // The Runnable runs on the main thread after 3000 ms, so compression happens on the UI
            // thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Compressor loads and downsizes the file at outFile into a bitmap.
                        Bitmap bitmaptest = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (bitmaptest != null) {
                            // PNG is lossless, so the quality value of 100 has no effect on the
                            // output.
                            bitmaptest.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] imageBytes = baos.toByteArray();
                            // NO_WRAP leaves out line breaks, giving one unbroken string.
                            image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                            // The four lists are appended in the same order, which keeps the
                            // thumbnail tag equal to the index in imgFile.
                            arr_image_string.add(image_string);
                            bitmapList.add(bitmaptest);
                            imgFile.add(file_path);
                            showImage(bitmaptest);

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
        }


        if (requestCode == 3000 && resultCode == RESULT_OK) {


            if (result != null) {
                Uri uri2 = result.getData();
                String path = null;
                // Same path lookup as the file branch, but the path is then compressed and
                // recorded.
                Cursor cursor = getContentResolver().query(uri2, null, null, null, null);
                if (cursor == null) {
                    path = uri2.getPath();
                } else {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
                        if (index >= 0) {
                            path = cursor.getString(index);
                        }
                    }
                }
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        Log.e("FileExist", "Files exists!!");
                    } else {
                        Log.e("FileExist", "Files doesn't exist!!");
                    }
                    try {
                        // Unlike the camera branch, this runs at once with no delay or loading
                        // dialog.
                        Bitmap bitmaptest2 = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);

                        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
                        if (bitmaptest2 != null) {
                            bitmaptest2.compress(Bitmap.CompressFormat.PNG, 100, baos2);
                            byte[] imageBytes2 = baos2.toByteArray();
                            image_string = Base64.encodeToString(imageBytes2, Base64.NO_WRAP);
                            arr_image_string.add(image_string);
                            bitmapList.add(bitmaptest2);
                            imgFile.add(path);
                            showImage(bitmaptest2);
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


    /**
     * Adds a thumbnail for the bitmap, tagged with its index so a tap can find the file path
     * again.
     */
    private void showImage(Bitmap bitmap) {
        ImageView iv = new ImageView(getApplicationContext());
        iv.setTag(img_tag);
        iv.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(5, 5, 5, 5);
        // Weight 1 on each thumbnail makes them share the row's space equally.
        params.weight = 1;
        iv.setLayoutParams(params);
        iv.setImageBitmap(bitmap);
        imageThumbLayout.addView(iv);
        // Incremented after tagging, so the first thumbnail gets tag 0.
        img_tag++;
    }

    /**
     * Opens the tapped thumbnail's file in ZoomActivity, passing the path under the key image.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                // The tag set in showImage is this image's index in imgFile.
                int position = (int) v.getTag();
                Intent intent = new Intent(AmrChecklistActivity.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(position));
                startActivity(intent);
            }
        }
    };
}
