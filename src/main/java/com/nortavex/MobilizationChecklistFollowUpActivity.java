/*
 * Shows one mobilisation or demobilisation checklist item, passed in through the intent extras,
 * and lets the user edit its follow-up fields and post the update to the server. onCreate fills
 * the form from the MobilisationFollowUpModel, builds the status list and starts the priority
 * fetch. The submit button runs button_click, which checks the fields in a fixed order before it
 * sends a single POST. Other flows open a history dialog, a paged person-responsible picker and a
 * file download that saves into external storage. All requests except the download go through one
 * static Volley queue. The dialogs share the dialog, recyclerView and loadingDialog fields, so the
 * flow that ran last owns them.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Adapter.RecyclerPageMobAdapter;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies the mDrawerLayout and tittleText that onCreate uses.
 */
public class MobilizationChecklistFollowUpActivity extends BaseActivity {
    TextInputEditText targetDate;
    TextInputEditText revised_target_date;
    TextView start_date_txt;
    TextView idTxt;
    TextView priorityTxt;
    TextView projectTxt;

    Button btn_submit,btn_history;
    CoordinatorLayout baseLayout;
    Spinner status_spinner;
    LinearLayout ll_priority,ll_review;

    /**
     * Employee code of the person responsible, sent as per_resp. onCreate sets it from the model
     * and a tapped picker row replaces it. It is kept apart from the name shown in
     * personResponsibleAuto.
     */
    String personresponsible="";
    AutoCompleteTextView personResponsibleAuto;
    TextInputEditText action_to_be_taken_tet;
    TextInputEditText status_update_tet;

    MobilisationFollowUpModel mobilisationFollowUpModel;
    /**
     * Byte count of the last read in the download copy loop. As a field rather than a local, it
     * keeps its last value of -1 after a copy finishes.
     */
    int count;
    TextView butext;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Starting dates for the two pickers. Both are taken when onCreate runs and no pick moves
     * them, so each picker opens on that day rather than on the field's current value.
     */
    Calendar calendar,revisedTargetDateCalendar;
    private int year,month,day;
    Context context;
    String CREATE_URL="";
    /**
     * Address that downLoadFiles fetches. onCreate sets it from the model's upload file name, and
     * setDOWNLOAD_URL can replace it.
     */
    String DOWNLOAD_URL="";
    String mob_or_demob_id="";
    ArrayList<NameAndIdModel> statusArrayList;
    /**
     * Status id sent as mob_staus. "1" is the open entry and "2" is Close, as setStatusList builds
     * them.
     */
    String status_id ="";
    ArrayList<AMRListLayout> amarLayoutList;
    AutoCompleteTextView pritority_auto;
    /**
     * Priority id sent with the update. It starts as the model's priority and changes only when a
     * suggestion row is tapped, so typed text alone leaves it as it was.
     */
    String priorityId= "";
    String title;
    TextView projecttitle_txt;
    /**
     * dialog is shared by showHistoryDialog and showDialog, and each of them replaces the
     * reference. hideDialog and the close handlers therefore act on whichever of the two opened
     * last.
     */
    Dialog loadingDialog,downloadDialog,dialog;
    /**
     * Click handler handed to the history adapter when its dialog is built.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };
    ImageView back_btn;
    Users users;
    Permission permission;
    /**
     * Review flag for the POST: "1" by default and "2" when the review box is ticked. button_click
     * sets it again on every tap.
     */
    String isReviewed ="1";
    Projects projects;
    ArrayList<Projects> projectList;
    TextView cross_fucntion_txt,fucntion_text;
    CheckBox chk_review;
    List<FunctionModel> function_subfunctionlist;
    Gson gson;
    List listFucntion;
    TextView tittlehead;

    private String BASE_URL;
    /**
     * Request code that ties the storage permission request in permissions to its answer in
     * onRequestPermissionsResult.
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;

    /**
     * Row to scroll back to after a person page loads. It is recorded as the last visible row when
     * pagination fires.
     */
    int savedPosition;
    RecyclerView recyclerView;
    private RecyclerPageMobAdapter adapter;
    List<PersonModel> personModelList;
    List<MobilisationFollowUpModel> historyList;
    StringRequest stringRequest;
    /**
     * Static, so one queue serves every instance of this activity. getRequestQueue creates it on
     * first use.
     */
    private static RequestQueue requestQueue;
    LinearLayoutManager mLayoutManager;
    ProgressBar progressBarn;
    int totalItemCount;
    int visibleItemCount;
    int firstVisibleItem;
    /**
     * Page size and starting row for the person search. offset grows by limit on each scroll fetch
     * and goes back to 0 when the query text changes.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    ArrayList<NameAndIdModel> priorityList;
    /**
     * Current search text, which scroll fetches reuse so that later pages stay on the same query.
     */
    String emp_filter_text ="";
    private ImageView imgupload;
    Snackbar snackbar;
    DismissDialog dismissDialog=new DismissDialog();
    private String TAG = this.getClass().getSimpleName();
    /**
     * Converted dates kept in fields so that getParams, which Volley calls when it builds the POST
     * body, reads the values button_click computed.
     */
    String str_trgt_date=null,str_rev_trgt_date=null;


    /**
     * Writes the picked day into the revised target field as dd-MMM-yyyy, the same pattern
     * button_click parses back into dd-MM-yyyy. The picker's month is zero-based, as
     * Calendar.MONTH is, so it is set without adjustment.
     */
    DatePickerDialog.OnDateSetListener revisedtargetDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            revised_target_date.setText(new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime()));
        }
    };
    /**
     * Does the same for the target date field.
     */
    DatePickerDialog.OnDateSetListener target_date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            targetDate.setText(new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime()));
        }
    };

    /**
     * loading holds off new page fetches while one is pending. firstTime decides between the full
     * loading dialog and the picker's inline progress bar.
     */
    private boolean loading = true;
    private boolean firstTime = true;
    private boolean fromFilter = false, filterFirstTime = true;

    /**
     * Inflates the content, wires the listeners, reads the extras and fills every field from the
     * passed model. The intent must carry a MobilisationFollowUpModel under "data", because the
     * form is filled from its getters. setStatusList runs before the status selection below, since
     * setSelection picks by position in that list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.activity_mobilisation_follow_u_p_details, null, false);
        // The view is added at index 0, so the inflated content comes first among the drawer
        // layout's children.
        mDrawerLayout.addView(view, 0);

        listFucntion = new ArrayList<>();
        context = this;
        statusArrayList = new ArrayList<NameAndIdModel>();
        projecttitle_txt = findViewById(R.id.projecttitle_txt);
        btn_submit = findViewById(R.id.btn_submit);
        btn_history = findViewById(R.id.btn_history);
        ll_priority = findViewById(R.id.ll_priority);
        chk_review = findViewById(R.id.chk_review);
        start_date_txt = findViewById(R.id.start_date_txt);
        action_to_be_taken_tet = findViewById(R.id.action_to_be_taken_tet);
        baseLayout = findViewById(R.id.baseLayout);
        back_btn=findViewById(R.id.back_btn);
        loadingDialog = new Dialog(this);
        status_update_tet = findViewById(R.id.status_update_tet);
        personResponsibleAuto = findViewById(R.id.person_responsible);
        function_subfunctionlist =new ArrayList<>();
        amarLayoutList =new ArrayList<>();
        status_spinner = findViewById(R.id.status_spinner);
        revised_target_date = findViewById(R.id.revised_target_date);


        loadingDialog.setCancelable(true);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        // A transparent window background leaves only the loading layout itself visible.
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The extras carry projects, projectList, users, permission, BASE_URL, the mob/demob id
        // and the item under "data". BASE_URL prefixes every endpoint used below.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            projects=  (Projects) bundle.getSerializable("projects");
            projectList =  (ArrayList<Projects>) bundle.getSerializable("projectList");
            users = (Users) bundle.getSerializable("users");
            permission =(Permission) bundle.getSerializable("permission");
            BASE_URL = bundle.getString("BASE_URL");
            mob_or_demob_id = bundle.getString(Constants.mob_or_demob_id);
            mobilisationFollowUpModel =  (MobilisationFollowUpModel) bundle.getSerializable("data");
        }


        // A mob_or_demob_id of "1" titles the screen as mobilisation, and any other value titles
        // it as demobilisation.
        if(mob_or_demob_id.equalsIgnoreCase("1")){
            tittleText.setText("Mobilisation Checklist");
        }else {
            tittleText.setText("Demobilisation Checklist");
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });
        setStatusList();
        getPrioritydata();
        btn_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // History is looked up by the mob id of the item on screen.
             getHistory(mobilisationFollowUpModel.getMob_id());
            }
        });
        // Keeps status_id in step with the spinner. The selected entry's id, not its label, is
        // what gets sent.
        status_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NameAndIdModel nameAndIdModel = (NameAndIdModel) parent.getItemAtPosition(position);
                status_id =nameAndIdModel.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A tap opens the search dialog. Only a picked row sets personresponsible, so typed text
        // alone cannot fill the code.
        personResponsibleAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            showDialog();
            }
        });
        gson = new GsonBuilder().create();



        calendar = Calendar.getInstance();
        revisedTargetDateCalendar = Calendar.getInstance();

        pritority_auto = findViewById(R.id.pritority);
        // Only a tapped suggestion updates priorityId; the field's text is never read for the id.
        pritority_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NameAndIdModel nameAndIdModel = (NameAndIdModel) adapterView.getItemAtPosition(i);
                priorityId =nameAndIdModel.getId();
            }
        });
        personModelList= new ArrayList<>();
        butext = findViewById(R.id.butext);
        idTxt = findViewById(R.id.tv_id);
        imgupload=findViewById(R.id.imgupload);
        cross_fucntion_txt = findViewById(R.id.cross_fucntion_txt);
        fucntion_text = findViewById(R.id.fucntion_text);
        ll_review = findViewById(R.id.ll_review);
        priorityTxt = findViewById(R.id.tv_priority_name);
        projectTxt = findViewById(R.id.tv_project);
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        targetDate = findViewById(R.id.targetdate);

        imgupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissions();
            }
        });

        targetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on calendar's date, and the chosen day comes back through the
                // target_date listener.
                new DatePickerDialog(MobilizationChecklistFollowUpActivity.this, target_date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        revised_target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(MobilizationChecklistFollowUpActivity.this, revisedtargetDate, revisedTargetDateCalendar.get(Calendar.YEAR), revisedTargetDateCalendar.get(Calendar.MONTH), revisedTargetDateCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });



        // The download icon is shown only when the item has a non-empty upload file name. Its tap
        // goes through permissions before any download.
        if(mobilisationFollowUpModel.getUpload_file_name()!=null && !mobilisationFollowUpModel.getUpload_file_name().isEmpty()){
            imgupload.setVisibility(View.VISIBLE);
        }else {
            imgupload.setVisibility(View.GONE);
        }


        // Shows the start and end dates joined by a slash.
        start_date_txt.setText(mobilisationFollowUpModel.getStart_date()+"/"+mobilisationFollowUpModel.getEnd_date());

        // Colours the priority row by name, ignoring case. A name outside these four leaves the
        // layout's own background.
        if ("Critical".equalsIgnoreCase(mobilisationFollowUpModel.getPriority_name())) {
            ll_priority.setBackgroundResource(R.color.NotStarted);
        } else if ("High".equalsIgnoreCase(mobilisationFollowUpModel.getPriority_name()) ) {
            ll_priority.setBackgroundResource(R.color.orange);
        } else if ("Medium".equalsIgnoreCase(mobilisationFollowUpModel.getPriority_name())) {
            ll_priority.setBackgroundResource(R.color.yellow);
        } else if ("Low".equalsIgnoreCase(mobilisationFollowUpModel.getPriority_name())) {
            ll_priority.setBackgroundResource(R.color.green500);
        }

        priorityTxt.setText(mobilisationFollowUpModel.getPriority_name());
        // Seeding the ids from the model lets an unchanged form pass button_click's checks without
        // re-picking the priority, status or person.
        priorityId =mobilisationFollowUpModel.getPriority_id();
        // Position 0 is the open entry and 1 is Close, as setStatusList orders them. status_id is
        // then set from the model. The spinner's listener overwrites it with the selected entry's
        // id when it delivers a selection.
        if(mobilisationFollowUpModel.getStatus().equalsIgnoreCase(getResources().getString(R.string.open))){
            status_spinner.setSelection(0);
        }else {
            status_spinner.setSelection(1);
        }
        status_id=mobilisationFollowUpModel.getStatus_id();
        personresponsible = mobilisationFollowUpModel.getPerson_responsible_empCode();
        projectTxt.setText(mobilisationFollowUpModel.getProject_name());
        idTxt.setText(mobilisationFollowUpModel.getMob_id());
        personResponsibleAuto.setText(mobilisationFollowUpModel.getPerson_responsible_empName());
        // The item's own attachment is the default download target.
        DOWNLOAD_URL =mobilisationFollowUpModel.getUpload_file_name();
        action_to_be_taken_tet.setText(mobilisationFollowUpModel.getAction_taken());
        status_update_tet.setText(mobilisationFollowUpModel.getLatest_action_remarks());

        try {
            // The server sends dates as dd-MM-yyyy and the field shows dd-MMM-yyyy, with a month
            // abbreviation. If parsing fails, the field is left unfilled and only the stack trace
            // is printed.
            targetDate.setText(Constants.convertDateFormat(mobilisationFollowUpModel.getTarget_date(), "dd-MM-yyyy", "dd-MMM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        butext.setText(mobilisationFollowUpModel.getBu_name()+"-");
        try {
            revised_target_date.setText(Constants.convertDateFormat( mobilisationFollowUpModel.getRevised_target_date(), "dd-MM-yyyy", "dd-MMM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        pritority_auto.setText(mobilisationFollowUpModel.getPriority_name());

        // A review value of "2" shows the review row with the box ticked. Any other value hides
        // the row and leaves the box in its layout default.
        if (mobilisationFollowUpModel.getReview().equalsIgnoreCase("2")) {
            ll_review.setVisibility(View.VISIBLE);
            chk_review.setChecked(true);
        } else {
            ll_review.setVisibility(View.GONE);
        }
        fucntion_text.setText(mobilisationFollowUpModel.getFunction_name());
        cross_fucntion_txt.setText(mobilisationFollowUpModel.getCross_function_activity());
    }

    /**
     * Dismisses the shared dialog only when it exists and is showing, so it can be called at any
     * time.
     */
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Fetches the history of one item by its mob id and maps each row into a
     * MobilisationFollowUpModel, then opens showHistoryDialog on success. historyList is replaced
     * before the request is queued, so the dialog lists only this response's rows. A non-success
     * status shows a message and opens no dialog.
     */
    private void getHistory(String mob_Id) {
        loadingDialog.show();
        historyList= new ArrayList<>();
        String URL = BASE_URL+"getMobilizationHistory?mob_Id="+mob_Id;
        StringRequest stringRequest = new StringRequest(URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // getString and getJSONArray throw when the key is missing. The response then
                    // goes to the catch below and its error message.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")){
                        JSONArray jsonArray = jsonObject.getJSONArray("MobilizationHistory");
                        if (jsonArray!=null && jsonArray.length()>0){
                            for (int i=0;i<jsonArray.length();i++){
                                jsonObject = jsonArray.getJSONObject(i);
                                MobilisationFollowUpModel mobilizationFollowUpModel =new MobilisationFollowUpModel();
                                // optString returns an empty string for a missing key, so an
                                // absent field becomes "" rather than failing the row.
                                mobilizationFollowUpModel.setAction_date(jsonObject.optString("action_date"));
                                mobilizationFollowUpModel.setAction_taken(jsonObject.optString("action_taken"));
                                mobilizationFollowUpModel.setCross_function_activity(jsonObject.optString("cross_function"));
                                String file_path = jsonObject.optString("file_path");

                                mobilizationFollowUpModel.setFile_path(file_path);
                                mobilizationFollowUpModel.setRevised_remark(jsonObject.optString("revised_remark"));
                                mobilizationFollowUpModel.setStatus(jsonObject.optString("status"));
                                mobilizationFollowUpModel.setAction_by(jsonObject.optString("actionBy"));
                                mobilizationFollowUpModel.setPriority_name(jsonObject.optString("priority"));
                                mobilizationFollowUpModel.setTarget_date(jsonObject.optString("target_date"));
                                String uploaded_file =jsonObject.optString("uploaded_file");
                                // A link is built only when uploaded_file is non-blank: the fixed
                                // host, then file_path, a slash and the file name. Otherwise the
                                // path is left empty.
                                if (uploaded_file!=null && !uploaded_file.trim().isEmpty()){
                                    mobilizationFollowUpModel.setUpload_file_path("https://media-store.example/"+file_path+"/"+uploaded_file);

                                }else {
                                    mobilizationFollowUpModel.setUpload_file_path("");
                                }

                                historyList.add(mobilizationFollowUpModel);
                            }
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        if (loadingDialog !=null){

                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                        // Opened only after the loop, when historyList holds every row of the
                        // response.
                        showHistoryDialog();
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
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
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // Timeout of 180000 ms, three minutes, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest);
        // Requests share one queue, and its cache is cleared right after each add, so
        // later requests do not reuse a cached response.
        queue.getCache().clear();
    }

    /**
     * Opens a full-screen dialog that lists historyList, so it has to run after getHistory has
     * filled that list. requestFeature comes before setContentView because Android rejects window
     * features once content is set.
     */
    public void showHistoryDialog() {
        dialog = new Dialog(this);
        final Window window =dialog.getWindow();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mobilisationlayout);
        // Set after the content so the dialog fills the screen instead of wrapping its layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Button close = dialog.findViewById(R.id.close_btn);
        recyclerView = dialog.findViewById(R.id.history_recylerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the activity itself together with the onClickListener field.
        MobilisationHistoryAdapter adapter = new MobilisationHistoryAdapter(this, historyList, onClickListener, this);
        recyclerView.setAdapter(adapter);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses through the field, which still points at this dialog unless another
                // dialog has opened since.
                MobilizationChecklistFollowUpActivity.this.dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Loads the priority choices into the priority autocomplete. Each call replaces priorityList,
     * and every RETRY action calls this method again, so a retry starts a fresh list and a fresh
     * request.
     */
    private void getPrioritydata() {
        loadingDialog.show();
        priorityList= new ArrayList<>();
        String URL = BASE_URL+"getPriorityList";
        Log.e(TAG,"url="+URL);
        StringRequest stringRequest = new StringRequest(URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")){
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        System.out.println(jsonArray.length());

                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Each row maps fld_risk_hour_id to the id and fld_risk to the shown
                            // name.
                            String fld_risk_hour_id = object.optString("fld_risk_hour_id");
                            String fld_risk  = object.optString("fld_risk");
                            NameAndIdModel nameAndIdModel = new NameAndIdModel();
                            nameAndIdModel.setId(fld_risk_hour_id);
                            nameAndIdModel.setName(fld_risk);
                            priorityList.add(nameAndIdModel);
                        }

                        // With an empty list no adapter is set, so the field offers no
                        // suggestions. A threshold of 1 shows suggestions after one typed
                        // character.
                        if (priorityList.size()>0){
                            ArrayAdapter<NameAndIdModel> adapter = new ArrayAdapter<>( getApplicationContext(), R.layout.autocomplete_custom, priorityList);
                            pritority_auto.setThreshold(1);
                            pritority_auto.setAdapter(adapter);
                        }
                        if (loadingDialog!=null){

                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getPrioritydata();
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
                        public void onClick(View view) {
                            getPrioritydata();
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
                    public void onClick(View view) {
                        getPrioritydata();
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Checks the form top to bottom and shows only the first failing message. The update is posted
     * only when every check passes. Both date conversions and the review flag are computed before
     * the checks because the POST parameters read them.
     */
    private void button_click() {
        isReviewed ="1";
        if(chk_review.isChecked()){
            isReviewed ="2";
        }
        // Today is formatted and parsed back with the same day pattern. Its time of day is
        // dropped, so it compares by day with the revised date, which is parsed the same way.
        long current_date = Constants.dateInMillisecond(Constants.getCurrentDateTime("dd-MM-yyyy"),"dd-MM-yyyy");
        long revisedTargetDateMillis = 0;
        // Read once here; the POST later sends these captured values.
        String  str_action_to_be_taken= action_to_be_taken_tet.getText().toString();
        String str_status_update = status_update_tet.getText().toString();
        // Reset to null first, so a failed conversion leaves null. The blank check below then
        // rejects it instead of sending a value left over from an earlier tap.
        str_trgt_date = null;
        try {
            str_trgt_date=Constants.convertDateFormat(targetDate.getText().toString(), "dd-MMM-yyyy","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        str_rev_trgt_date = null;
        try {
            str_rev_trgt_date=Constants.convertDateFormat(revised_target_date.getText().toString(), "dd-MMM-yyyy","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The revised date stays 0 millis when it is missing. The blank check further down stops
        // submission in that case anyway.
        if(str_rev_trgt_date!=null && !str_rev_trgt_date.isEmpty()){
             revisedTargetDateMillis = Constants.dateInMillisecond(str_rev_trgt_date,"dd-MM-yyyy");
        }
        Log.e(TAG,"current_date="+current_date+",revised_target_date="+revisedTargetDateMillis);

        // The shown name and the stored code are checked separately. The field can hold text while
        // personresponsible is empty, and both cases give the same message.
        if (personResponsibleAuto.getText().toString()==null ||  personResponsibleAuto.getText().toString().isEmpty())
        {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Person responsible Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();

        }else if (personresponsible==null ||  personresponsible.isEmpty())
        {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Person responsible Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();

        }else if (str_action_to_be_taken==null ||  str_action_to_be_taken.isEmpty())
        {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Action Taken Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();

        }else if (str_status_update==null || str_status_update.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Latest Remarks Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();

        }else if (str_trgt_date==null  || str_trgt_date.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Target Date Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();

        }else if (str_rev_trgt_date==null  || str_rev_trgt_date.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Revised Target Date Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();

        }else if (pritority_auto.getText().toString() == null || pritority_auto.getText().toString().isEmpty()){
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Priority Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();

        }else if (priorityId==null  || priorityId.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Priority Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();

        }
        else if (status_spinner.getSelectedItem().toString() == null || status_spinner.getSelectedItem().toString().isEmpty()){
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Status Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();

        }else if (status_id==null  || status_id.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Status Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();

        }else if(current_date<revisedTargetDateMillis && status_id.equalsIgnoreCase("2")) {
            // an item cannot be closed while its revised target date is still ahead
            Snackbar snackbar = Snackbar.make(baseLayout, "Revised date is greater than current date. Therefore status cannot be closed.", Snackbar.LENGTH_SHORT);
            // Example: with the revised date one day ahead, current_date is smaller and a Close
            // status with id "2" is refused. When the revised date is today the two values are
            // equal, the check fails and closing is allowed.
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(MobilizationChecklistFollowUpActivity.this, R.color.NotStarted));
            snackbar.show();
        }
        else {
            // Posts the update. On a success status it shows a toast, goes back and finishes. On
            // any other status it shows the raw response text.
            CREATE_URL = BASE_URL+"submitMobDemobChecklist";
            loadingDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String resP_code) {
                    try {

                        Log.e(TAG,"resP_code="+resP_code);

                        System.out.println(CREATE_URL);

                        // Dismissed before parsing, so the loading dialog closes whatever the body
                        // contains.
                        loadingDialog.dismiss();
                        JSONObject jsonObject =  new JSONObject(resP_code);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")){
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(MobilizationChecklistFollowUpActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            Bundle extras = getIntent().getExtras();
                            Intent i = null;
                            Bundle b = new Bundle();

                            if (extras != null) {

                                if (mob_or_demob_id.equalsIgnoreCase("1")){
                                    onBackPressed();

                                }else {
                                    onBackPressed();
                                }
                                if (i != null) {
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            b.putSerializable("projects", projects);
                            b.putSerializable("users", users);
                            b.putString(Constants.mob_or_demob_id,mob_or_demob_id);
                            b.putSerializable("permission", permission);
                            b.putSerializable("projectlist", projectList);
                            b.putString("BASE_URL", BASE_URL);
                            if (i != null) {
                                i.putExtras(b);
                                startActivity(i);
                            }
                            finish();
                        } else {

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // A non-success reply is shown verbatim as the message.
                            snackbar = Snackbar
                                    .make(baseLayout, resP_code.toString(), Snackbar.LENGTH_SHORT);

                            // The activity's getColor(int) exists from API 23, so older devices
                            // keep the default snackbar colour.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();


                        }
                    } catch (Exception e) {

                        // A body that is not JSON, or that lacks status, ends here with a generic
                        // message.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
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


                    snackbar = Snackbar
                            .make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Parameter names sent in the form body. Dates go as dd-MM-yyyy, status and
                    // review as their id strings, and per_resp as the employee code.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mob_demob",mob_or_demob_id);
                    // mob_Id comes from the passed model, not from the id text on screen.
                    params.put("mob_Id", mobilisationFollowUpModel.getMob_id());
                    params.put("action_taken", str_action_to_be_taken);
                    params.put("target_date", str_trgt_date);
                    params.put("mob_staus", status_id);
                    // modify_by_name comes from the users extra.
                    params.put("modify_by_name", users.getName());
                    params.put("revised_target_date", str_rev_trgt_date);
                    params.put("latest_action_remarks", str_status_update);
                    params.put("priority", priorityId);
                    params.put("review", isReviewed);
                    params.put("per_resp", personresponsible);
                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }
            };
            // Zero retries, so Volley does not resend the POST after a timeout.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    180000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue queue = getRequestQueue();
            queue.add(stringRequest);
            queue.getCache().clear();
        }
    }


    /**
     * Downloads at once when write storage permission is granted. Otherwise it asks for the
     * permission with code 101 and leaves the download to onRequestPermissionsResult.
     */
    public void permissions() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION);
        } else {
            downLoadFiles();

        }
    }

    /**
     * Starts the download only for code 101 with the first result granted. A denial, or an empty
     * result as when the request is interrupted, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == WRITE_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downLoadFiles();
            }
        }
    }

    /**
     * Lets other code replace the address before it calls downLoadFiles.
     */
    public void setDOWNLOAD_URL(String s) {
        DOWNLOAD_URL = s;
    }

    /**
     * Fetches DOWNLOAD_URL as bytes on its own queue and writes them into a NortaVex folder under
     * external storage. It then offers an OPEN action that views the file through the
     * FileProvider. The download dialog is shown before the empty-address check, and an empty
     * address builds no request.
     */
    public void downLoadFiles() {
        downloadDialog.show();
        Log.e(TAG,"download="+DOWNLOAD_URL);
        if (!DOWNLOAD_URL.equals("")) {

            com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("VolleyError", error.toString());
                    dismissDialog.dismissProgressDialog(downloadDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // RETRY runs the whole download again, dialog included.
                            downLoadFiles();
                        }
                    });
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                    }
                    snackbar.show();
                }
            };

            Response.Listener<byte[]> responseListener = new Response.Listener<byte[]>() {
                @Override
                public void onResponse(byte[] response) {
                    Map<String, String> responseCode = new HashMap<String, String>();
                    try {

                        if (response != null)
                        {
                            String url = DOWNLOAD_URL;
                            // The saved name is the text after the last slash: an address ending
                            // in /docs/report.pdf gives report.pdf. A string with no slash is used
                            // whole, because lastIndexOf gives -1 and the substring starts at 0. A
                            // file of the same name in the folder is overwritten by the stream
                            // below.
                            String extracted = url.substring(url.lastIndexOf("/") + 1);

                            try
                            {
                                Long filesize = Long.valueOf(response.length);
                                InputStream input = new ByteArrayInputStream(response);
                                //target directory will be inside root directory
                                File direct = new File(Environment.getExternalStorageDirectory()+"/NortaVex");

                                // mkdir creates only this one folder level and its result is not
                                // checked. A failure shows up when the stream is opened and lands
                                // in the catch.
                                if(!direct.exists()) {
                                    direct.mkdir();
                                    Log.e("DownloadFile", "Directory Created.");
                                }

                                String fileName = extracted;
                                File file = new File(direct, fileName);

                                responseCode.put("resume_path", file.toString());

                                BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file));

                                byte data[] = new byte[1024];

                                // Copies the in-memory bytes in 1024-byte chunks until read
                                // returns -1.
                                while ((count = input.read(data)) != -1)
                                {
                                    output.write(data, 0, count);
                                }
                                output.flush();
                                output.close();
                                input.close();

                                // The download dialog closes only after the file has been written
                                // and closed.
                                dismissDialog.dismissProgressDialog(downloadDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "File Saved at: /NortaVex/", Snackbar.LENGTH_LONG);if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                }
                                Intent newIntent = new Intent();
                                // The authority string has to match a provider declared for the
                                // app. Otherwise getUriForFile throws, and the catch reports the
                                // file as not downloaded.
                                final Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", file);
                                ContentResolver cR = getContentResolver();
                                // fall back to a wildcard when the type is unknown
                                String type = cR.getType(photoURI);
                                String mime = type == null ? "*/*" : type;
                                // The read grant lets whichever app handles ACTION_VIEW open the
                                // content URI.
                                newIntent.setAction(Intent.ACTION_VIEW).setDataAndType(photoURI, mime).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                snackbar.setAction("OPEN", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        startActivity(newIntent);
                                    }
                                });
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                {
                                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                                }
                                snackbar.show();

                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                dismissDialog.dismissProgressDialog(downloadDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        }


                    }
                    catch (Exception e)
                    {
                        Log.e("DownloadError", e.toString());
                        e.printStackTrace();
                        dismissDialog.dismissProgressDialog(downloadDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();

                    }
                }
            };

            // Built with GET, the address, both listeners and a null last argument. Its response
            // reaches responseListener as raw bytes.
            DownloadFile multipartRequest = new DownloadFile(Request.Method.GET, DOWNLOAD_URL, errorListener, responseListener, null);
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                    180000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Uses a new queue with HurlStack rather than the shared one, so the cache clearing
            // done on the shared queue does not touch it.
            Volley.newRequestQueue(getApplicationContext(), new HurlStack()).add(multipartRequest);
        }
    }


    /**
     * Fills the spinner with two entries: id "1", named by the open string resource, and id "2",
     * named Close. onCreate relies on this order for its setSelection, and button_click treats id
     * "2" as closing. Each call appends to statusArrayList, so a second call would list both
     * entries twice.
     */
    public void setStatusList() {
        NameAndIdModel nameAndIdModel = new NameAndIdModel();
        nameAndIdModel.setId("1");
        nameAndIdModel.setName(getResources().getString(R.string.open));
        statusArrayList.add(nameAndIdModel);
        nameAndIdModel = new NameAndIdModel();
        nameAndIdModel.setId("2");
        nameAndIdModel.setName("Close");
        statusArrayList.add(nameAndIdModel);
        ArrayAdapter<NameAndIdModel> adapter = new ArrayAdapter<NameAndIdModel>(this, android.R.layout.simple_spinner_item,
                statusArrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        status_spinner.setAdapter(adapter);
    }


    /**
     * Opens a full-screen list of people and loads the first page. It reloads on each change of
     * the query text and fetches the next page on downward scrolls. A tapped row fills the person
     * field and closes the dialog.
     */
    public void showDialog() {
        final Window window;
        dialog = new Dialog(this);
        window =dialog.getWindow();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_recylerview_layout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        recyclerView = dialog.findViewById(R.id.serchpersonRecyler);
        dialog.setCancelable(true);
        progressBarn =dialog.findViewById(R.id.my_progresss);
        SearchView searchView = dialog.findViewById(R.id.searchView);
        // Kept in a field because the scroll listener reads its positions.
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        // The initial fetch uses the current offset and no filter. A new query resets the
        // offset to 0 inside the listener.
        emp_filter_text = "";
        getPerosnResponsiblelist(String.valueOf(limit),String.valueOf(offset),emp_filter_text);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter filter narrows the rows already loaded at once, before the server
                // query for the same text replaces them.
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }

                // Cancelling the pending request stops a reply for older text from being delivered
                // over the new search.
                if(stringRequest!=null){
                    stringRequest.cancel();
                }
                // A new query restarts at the first page.
                offset=0;
                emp_filter_text = newText;
                getPerosnResponsiblelist(String.valueOf(limit),String.valueOf(offset),newText);
                Log.d("logg",stringRequest.toString());

                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls, with a positive dy, are considered.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager
                            .findFirstVisibleItemPosition();
                    int lastInScreen = mLayoutManager.findLastVisibleItemPosition();

                    // Pagination fires only on a downward scroll when the last visible row reaches
                    // the end of the loaded rows. The offset then moves forward by one page, so
                    // successive fetches ask for offsets 0, 20, 40 with limit 20. The flag is set
                    // back to true when the response or error arrives, so it holds off further
                    // scrolls while the request is in flight.
                    if (loading
                            && (visibleItemCount + firstVisibleItem) >= totalItemCount)
                    {
                        loading = false;
                        Log.v("...", "Last Item Wow !");
                        //Do pagination.. i.e. fetch new data
                        savedPosition = lastInScreen;
                        offset += limit;
                        getPerosnResponsiblelist(String.valueOf(limit), String.valueOf(offset),emp_filter_text);
                        // The full loading dialog covers the very first load, so the inline bar
                        // stays hidden then.
                        if (firstTime) {
                            progressBarn.setVisibility(View.GONE);
                        } else {
                            progressBarn.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Requests one page of people. On success it sets a new adapter built from that page and
     * scrolls to savedPosition. Calls after the first use progressBarn from showDialog, so
     * showDialog must have run first.
     */
    private void getPerosnResponsiblelist( String limit,String offset,String emp_name) {

        // Replaced on every call, so each adapter holds only the rows of one response. For
        // example, the fetch at offset 20 shows up to 20 rows and scrolls to the last row seen
        // before it.
        personModelList = new ArrayList<>();
        if (firstTime) {
            loadingDialog.setCancelable(true);
            loadingDialog.setContentView(R.layout.loadingdialog_layout);
            loadingDialog.show();
        } else {
            progressBarn.setVisibility(View.VISIBLE);
        }


        // Uri.encode escapes the name for the query string, so a space becomes %20.
        String  URL = BASE_URL+"getPersonResponsible?limit="+limit+"&offset="+offset+"&empName="+Uri.encode(emp_name);
        Log.e(TAG,"person_responsible="+URL);
        // Stored in the field so the search listener can cancel it.
        stringRequest = new StringRequest(URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading = true;
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // Success needs both status "success" and respCode "200". Anything else only
                    // hides the keyboard and the progress indicators, with no message.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")
                            && jsonObject.getString("respCode").equalsIgnoreCase("200")){

                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // getString throws when any of these five keys is missing, which
                                // sends the whole page to the catch.
                                String fld_emp_name = object.getString("fld_emp_name");
                                String fld_user_name = object.getString("fld_user_name");
                                String fld_emp_id = object.getString("fld_emp_id");
                                String fld_e_code = object.getString("fld_e_code");
                                String fld_department_name = object.getString("fld_department_name");

                                PersonModel model = new PersonModel();
                                model.setFld_emp_name(fld_emp_name);
                                model.setFld_user_name(fld_user_name);
                                model.setFld_emp_id(fld_emp_id);
                                model.setE_code(fld_e_code);
                                model.setFld_department_name(fld_department_name);
                                personModelList.add(model);

                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            progressBarn.setVisibility(View.GONE);
                            // Cleared only after a successful page, so a failed first load still
                            // uses the full loading dialog next time.
                            firstTime = false;
                            // showHistoryDialog also sets recyclerView, so the field points at the
                            // list of whichever dialog was set up last.
                            if(recyclerView!=null) {
                                adapter = new RecyclerPageMobAdapter(MobilizationChecklistFollowUpActivity.this, personModelList, new RecyclerPageMobAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(PersonModel model, int position, View view) {
                                        personResponsibleAuto.setText(model.getFld_emp_name());
                                        // The code is read from the tapped row's own model.
                                        personresponsible = model.getE_code();

                                        // Each pick appends a new entry to amarLayoutList, repeats
                                        // included.
                                        AMRListLayout amrListLayout = new AMRListLayout();
                                        amrListLayout.setPersonResponsible(personresponsible);
                                        amarLayoutList.add(amrListLayout);
                                        dialog.dismiss();

                                    }
                                });
                                progressBarn.setVisibility(View.GONE);
                                recyclerView.setAdapter(adapter);
                                mLayoutManager.scrollToPosition(savedPosition);
                            }

                    } else {

                        hideKeybaord(true);
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        progressBarn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                    progressBarn.setVisibility(View.GONE);
                    hideKeybaord(true);
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // offset has already moved forward by limit when a scroll fetch fails. If the
                // fetch at 20 fails, the next scroll asks for 40.
                loading = true;
                dismissDialog.dismissProgressDialog(loadingDialog);
                progressBarn.setVisibility(View.GONE);
                Snackbar snackbar = Snackbar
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
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Creates the shared queue on the first call, using the application context rather than this
     * activity. Later calls return that same queue.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }
    /**
     * Hides the soft keyboard from the focused view. With no focused view nothing happens.
     */
    public void hideKeybaord(boolean enable){
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
