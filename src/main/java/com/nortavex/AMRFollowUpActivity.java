/*
 * Shows one AMR record passed in by the launching intent and lets the user change its status,
 * latest remark and revised target date, attach one file, and post the follow-up to the server.
 * onCreate finds the views, builds the dialogs, reads the extras, fills the form through setItem
 * and locks it with disableFields; the edit icon unlocks it again through enableFields. A chosen
 * attachment comes back through onActivityResult, which encodes it as Base64 into
 * arr_image_string. submitFollowup sends that attachment together with the form state kept in
 * latestremark, endDate and amr_status_id. getHistory and downloadfile fetch the record's change
 * history and its stored attachment with Volley, each on a new request queue.
 */
package com.nortavex;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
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
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Adapter.AmrHistoryAdapter;
import com.nortavex.Models.AMRData;
import com.nortavex.Models.Status;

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
import org.json.JSONException;
import org.json.JSONObject;

public class AMRFollowUpActivity extends BaseActivity {
    /**
     * Given to MaterialFilePicker and matched in onActivityResult. The camera and gallery flows
     * use the literal request codes 3300 and 3000 instead of a constant.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 200;
    private static final int FILE_SELECT_CODE = 100;
    RecyclerView recyclerView_file_path;
    Gson gson;
    Dialog downloadDialog;
    Dialog loadingDialog;
    /**
     * Read-only labels that setItem fills from amrData. None of them is read back when the
     * follow-up is submitted.
     */
    TextView actionto_taken, targetDate, previous_action,
            initiatedon, proejct, butext, priority, initiator, fucntion, amr_id,
            enddate, amrcategory, activityTpe, location;
    /**
     * Status dropdown. submit checks only that its text is not empty; the id that is sent is
     * amr_status_id, which changes only when an item is picked from the list.
     */
    AutoCompleteTextView amrstatus;
    AutoCompleteTextView assign_to_auto;
    DismissDialog dismissDialog = new DismissDialog();
    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    Users users;
    private Projects projects;
    Button history, submit;
    LinearLayout layoutpri, layoutimg, imageThumbLayout, latestLayout;
    TextInputEditText latestAction, revisedTargeDate, crossFucntion;
    TextInputEditText revised_targetdate;
    Permission permission;
    ArrayList<Projects> projectList;
    AMRListAapter2 amrListAapter;
    RFIListAapter adapter;

    private AMRListAapter2 rfilistAdapter;
    private RecyclerView open_close_recyclerView;
    private RecyclerView recyclerView;
    /**
     * Replaced by the BASE_URL extra in onCreate. Endpoint names are appended to it with no
     * separator, as in BASE_URL + "createAMRFollowup", so the extra has to carry its own trailing
     * slash.
     */
    private String BASE_URL = "";
    ArrayList<AMRData> rfiDataArrayList;
    private AMRData amrData;
    String revisedDate = "";
    private String image_string;
    ImageView backbtn, imageDownload, edittbtn, captureimg;
    JSONObject ImgjsonObject = null;
    /**
     * Encoded attachments (file name plus Base64 text) built in onActivityResult. Each successful
     * result clears the list before adding, so it holds at most one entry when submitFollowup
     * reads it.
     */
    private ArrayList<Base64ImgModel> arr_image_string;
    /**
     * amrsatus is the label shown in the dropdown and amr_status_id is the id posted as amr_staus.
     * setItem sets both from the record, and picking a dropdown item replaces the id.
     */
    String amrsatus = "", amr_status_id = "";
    private List<Status> stausamrList;
    /**
     * Target date in dd-MM-yyyy form, posted as target_date. It starts as the record's target date
     * in setItem and is replaced when the user picks a revised date.
     */
    private String endDate = "";
    /**
     * Record id copied in setItem and used by the history button. It stays empty if no amrModel
     * extra arrived.
     */
    private String amrID = "";
    /**
     * Byte count of the latest read in downloadfile's copy loop. It is kept as a field because it
     * is assigned inside a lambda, where a local variable would have to be effectively final.
     */
    int count;
    boolean flag;
    Date date;
    Date formatter;
    /**
     * Stored upload file name from setItem. onRequestPermissionsResult uses it to restart the
     * download after the storage permission is granted.
     */
    String filename = "";
    private Dialog dialog;
    /**
     * Remark that is posted. It starts as the record's previous remark and then follows the
     * latest-action field through its TextWatcher, so if the user types nothing the previous
     * remark is sent again.
     */
    String latestremark = "";
    private String TAG = getClass().getSimpleName();
    private LinearLayout ll_documents, ll_camera, ll_gallery;
    BottomSheetDialog fileDialog;
    /**
     * Tag for the next thumbnail in showImage. It goes up by one per image and is used as an index
     * into imgFile.
     */
    int img_tag = 0;
    private List<AMRHistory> historyList;
    ArrayList<Bitmap> bitmapList;

    /**
     * Request code for the storage permission asked before a download. It is the only code that
     * onRequestPermissionsResult acts on.
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;
    /**
     * Passed to AmrHistoryAdapter in showHistoryDialog. It looks up the uploaded_file view and
     * takes no further action.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TextView textView = (TextView) view.findViewById(R.id.uploaded_file);

        }
    };

    /**
     * Paths shown in the horizontal attachment strip. FilePathAdapter is rebuilt over this list
     * each time an entry is added.
     */
    ArrayList<String> arrFilePath;
    private FilePathAdapter filePathAdapter;
    BottomSheetMaterialDialog imageDialog;
    /**
     * outFile and file_path are the camera target set by dispatchTakePictureIntent2. The 3300
     * result reads outFile back, so they must be set before the camera returns.
     */
    private File outFile;
    private File file;
    private String file_path;
    private String file_string;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and then added by hand, because the screen lives inside the
        // drawer layout that the base activity provides.
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_a_m_r_follow_up, null, false);
        // Index 0 puts this content before the drawer's other children, so those draw above it.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("AMR Followup");
        layoutimg = (LinearLayout) findViewById(R.id.ll_camera_capture);
        // Full image paths for the zoom screen. onClickListenerImg indexes this list with a
        // thumbnail's tag.
        imgFile = new ArrayList<>();
        imageDownload=findViewById(R.id.imageDownload);
        proejct= findViewById(R.id.projectTxt);
        bitmapList=new ArrayList<>();
        initiator= findViewById(R.id.initiatorTxt);
        fucntion= findViewById(R.id.fucntionTxt);
        recyclerView_file_path = (RecyclerView) findViewById(R.id.recyclerView_file_path);
        // A horizontal strip of attachment paths. Nested scrolling is turned off so the strip does
        // not take part in the scrolling of the page around it.
        recyclerView_file_path.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ViewCompat.setNestedScrollingEnabled(recyclerView_file_path, false);
        recyclerView_file_path.setHasFixedSize(true);

        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        Window window = downloadDialog.getWindow();
        // A transparent window background lets the shape of download_dialog_layout show.
        // requireNonNull fails at once if the dialog has no window.
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        crossFucntion=findViewById(R.id.cross_functional_text);
        amr_id=findViewById(R.id.amrtxtId);
        arrFilePath = new ArrayList<>();
        actionto_taken = findViewById(R.id.action_takenTxt);
        targetDate = findViewById(R.id.targetdateText);
        previous_action = findViewById(R.id.previous_action);
        latestAction =findViewById(R.id.latest_actremark);
        revisedTargeDate =findViewById(R.id.revised_tardate);
        layoutpri = findViewById(R.id.pritority_layout);
        imageThumbLayout = findViewById(R.id.imageLayout);
        latestLayout = findViewById(R.id.lates_layout);
        captureimg=findViewById(R.id.capturepicture);
        baseLayout= findViewById(R.id.openActivity_baseLayout);
        amrcategory= findViewById(R.id.amrCategorytxt);
        activityTpe= findViewById(R.id.activitytypeTxt);
        location= findViewById(R.id.locationTxt);
        amrstatus =  findViewById(R.id.amr_status);
        enddate= findViewById(R.id.endDateTxt);
        initiatedon = findViewById(R.id.initiatedon_Txt);
        priority = findViewById(R.id.pritorityTxt);
        butext= findViewById(R.id.bu);
        submit= findViewById(R.id.submit_btn);
        edittbtn=findViewById(R.id.edit_btn);
        backbtn=findViewById(R.id.back_btn);
        imageDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored file name goes to the String overload of permissions, which downloads
                // it or first asks for write access.
                permissions(amrData.getFld_upload_file_name());
            }
        });
        // Only Open (id 1) and Proposed Closed (id 2) can be picked. setItem can still show Closed
        // (id 3) for a record that already has that status.
        stausamrList=new ArrayList<>();
        stausamrList.add(new Status("Open","1"));
        stausamrList.add(new Status("Proposed Closed","2"));
        loadingDialog = new Dialog(this);
        // Cancelable, so Back can dismiss the loading dialog while a request is still running. The
        // response handlers dismiss it again either way.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Bottom sheet with three rows. Documents, camera and gallery map to permissions(0),
        // permissions(1) and permissions(2).
        fileDialog = new BottomSheetDialog(this);
        View itemFileView = getLayoutInflater().inflate(R.layout.filter_bottom_info_file_upload, null);
        ll_documents = itemFileView.findViewById(R.id.ll_documents);
        ll_camera = itemFileView.findViewById(R.id.ll_camera);
        ll_gallery = itemFileView.findViewById(R.id.ll_gallery);
        fileDialog.setContentView(itemFileView);

        ll_documents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is closed before the permission check, so it is no longer on screen
                // when a permission prompt or picker opens.
                if (null != fileDialog && fileDialog.isShowing())
                    fileDialog.dismiss();

                permissions(0);

            }
        });

        ll_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != fileDialog && fileDialog.isShowing())
                    fileDialog.dismiss();

                permissions(1);

            }
        });

        ll_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != fileDialog && fileDialog.isShowing())
                    fileDialog.dismiss();

                permissions(2);
            }
        });
        gson = new GsonBuilder().create();

        arr_image_string = new ArrayList<>();
        history=findViewById(R.id.history_btn);
        // The attach row opens the file sheet. disableFields runs after this listener is set, so
        // its setClickable(false) call takes effect until enableFields turns clicking back on.
        layoutimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileDialog.show();
            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends amrID as set by setItem. With no record it sends an empty id.
                getHistory(amrID);
            }
        });
        // An alternative chooser with the same routes as the bottom-sheet rows: Click goes to the
        // camera through permissions(1) and Select goes to the gallery through permissions(2).
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(1);
                        imageDialog.dismiss();
                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
        // iv_edit belongs to the base activity. Tapping it unlocks the form; the else branch of
        // the extras check hides it again for records that do not qualify.
        iv_edit.setVisibility(View.VISIBLE);
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableFields();
            }
        });

        latestAction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // toString never returns null, so latestremark follows every edit, including
                // clearing the field to an empty string.
                if (s.toString() != null) {
                    latestremark = s.toString();
                }

            }
        });


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The default keeps BASE_URL empty if the extra is missing.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            amrData = (AMRData) extras.getSerializable("amrModel");
            // Because && binds tighter than ||, this is true when the mode is read and the status
            // is open, or when the status is Propose close whatever the mode. Both branches fill
            // and lock the form; only the else branch also hides the edit icon.
            if (extras.getString("mode") != null && extras.getString("mode").equalsIgnoreCase("read")
                    && extras.getString("status").equalsIgnoreCase("open")
                    || extras.getString("status").equalsIgnoreCase("Propose close")) {
                setItem();
                disableFields();
            } else {
                setItem();
                disableFields();
                iv_edit.setVisibility(View.GONE);

            }

        }

        revisedTargeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on today's date. Calendar.MONTH is zero-based, which is also
                // what DatePickerDialog expects, so no adjustment is needed.
                Calendar calendar = Calendar.getInstance();
                Integer month = calendar.get(Calendar.MONTH);
                Integer day = calendar.get(Calendar.DAY_OF_MONTH);
                Integer year = calendar.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = new DatePickerDialog(AMRFollowUpActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DATE, dayOfMonth);
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                // endDate keeps the dd-MM-yyyy form for the server. The field then
                                // shows the same day re-parsed and formatted as dd-MMM-yy, so the
                                // month number becomes its short name in the default locale and
                                // the year keeps only its last two digits.
                                endDate = dateFormat.format(calendar.getTime());
                                try {
                                    Date date = new SimpleDateFormat("dd-MM-yyyy").parse(endDate);
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy");
                                    String selecetDate = sdf.format(date);
                                    revisedTargeDate.setText(selecetDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the status text is checked. Remark and date can be blank, and a typed
                // status that was not picked leaves amr_status_id as setItem set it.
                if (amrstatus.getText().toString().isEmpty()) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "AMR Status Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                } else {
                    submitFollowup();
                }

            }
        });


        // Suggestions come from stausamrList. The listener below copies the id of the picked
        // Status, and that id, not the text, is what submitFollowup posts.
        amrstatus.setAdapter(new ArrayAdapter<Status>(AMRFollowUpActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, stausamrList));
        amrstatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Status status = (Status) parent.getItemAtPosition(position);
                amr_status_id = status.getId();

            }
        });


    }

    /**
     * GETs the history for one AMR id. On a success status it parses the AMRHistory array into
     * historyList and opens showHistoryDialog; any other status, a parse exception or a network
     * error closes the loader and shows a snackbar.
     */
    private void getHistory(String amr_id){
        loadingDialog.show();
        // The id is appended as is, without URL encoding, so it is expected to be plain
        // characters.
        final String URL = BASE_URL + "getAMRHistory?amr_Id=" + amr_id;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObj = new JSONObject(response);
                            String status = jsonObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray activityArray = jsonObj.getJSONArray("AMRHistory");
                                // Gson maps each JSON element to an AMRHistory. An empty array
                                // gives an empty list, and the dialog still opens with no rows.
                                AMRHistory[] activities = gson.fromJson(activityArray.toString(), AMRHistory[].class);
                                // Arrays.asList gives a fixed-size list backed by the array, so
                                // the adapter can read it but cannot add rows to it or remove
                                // them.
                                historyList = Arrays.asList(activities);
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                showHistoryDialog();
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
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
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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

        // 180000 ms socket timeout, one retry, and a backoff multiplier of 1.0, so the retry waits
        // the same 180 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // A new queue is created for each call. Clearing its cache right after add means the next
        // fetch is not served a stale copy.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        //Clearing cache
        requestQueue.getCache().clear();
    }


    /**
     * Builds a full-screen dialog over historyList. It must only be called after getHistory has
     * filled that list, and each call replaces the dialog field with a new dialog.
     */
    public void showHistoryDialog() {
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // requestFeature has to run before setContentView. Android rejects window features once
        // content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragmentlayout);
        // Setting the layout after setContentView stretches the window to the full screen instead
        // of the default dialog size.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Button closed = dialog.findViewById(R.id.close_btn);

        recyclerView =  dialog.findViewById(R.id.history_recylerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        AmrHistoryAdapter adapter = new AmrHistoryAdapter(this, historyList, onClickListener,this);
        recyclerView.setAdapter(adapter);
        closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void disableFields() {
        if(amrData != null) {
            // The download icon is hidden when the stored name is null, blank, or the literal "1";
            // any other name leaves it as it was. Without a record it is always hidden.
            if (amrData.getFld_upload_file_name() == null || amrData.getFld_upload_file_name().trim().equalsIgnoreCase("") || amrData.getFld_upload_file_name().equalsIgnoreCase("1")) {
                imageDownload.setVisibility(View.GONE);
            }
        }else{
            imageDownload.setVisibility(View.GONE);
        }
        amrstatus.setClickable(false);
        // setFocusable(false) also clears focus-in-touch-mode, which is why enableFields has to
        // set both again.
        latestAction.setFocusable(false);
        revisedTargeDate.setClickable(false);
        // Submit and the camera icon are hidden, so no follow-up can be posted until enableFields
        // runs.
        submit.setVisibility(View.GONE);
        captureimg.setVisibility(View.GONE);
        layoutimg.setClickable(false);

    }

    private void enableFields() {
        if(amrData != null) {
            if (amrData.getFld_upload_file_name() == null || amrData.getFld_upload_file_name().trim().equalsIgnoreCase("") || amrData.getFld_upload_file_name().equalsIgnoreCase("1")) {
                imageDownload.setVisibility(View.GONE);
            }
        }else{
            imageDownload.setVisibility(View.GONE);
        }
        amrstatus.setClickable(true);
        // Both flags are needed to let a touch focus the field again after disableFields cleared
        // them.
        latestAction.setFocusableInTouchMode(true);
        latestAction.setFocusable(true);
        revisedTargeDate.setClickable(true);
        layoutimg.setClickable(true);
        captureimg.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
    }

    /**
     * Copies amrData into the labels and seeds the submission state: amrID, filename,
     * amr_status_id, endDate and latestremark. A null record leaves every view and field as it
     * was.
     */
    private void setItem() {
        if(amrData != null) {
            butext.setText(amrData.getFldBuName());
            proejct.setText("-" + amrData.getFldProjectName());
            fucntion.setText(amrData.getFldFunctionName());
            amr_id.setText(amrData.getAmr_dataSeries());
            amrID = amrData.getFld_amr_id();
            filename=amrData.getFld_upload_file_name();
            initiator.setText(amrData.getFldInitiatedByName());
            // A record that is already closed (id 3) has its latest-action block hidden.
            if(amrData.getFldAmrStatusID().equalsIgnoreCase("3")){
                latestLayout.setVisibility(View.GONE);
            }
            try {
                // Server dates are parsed as dd-MM-yyyy and shown as dd-MMM-yy. A value that does
                // not parse leaves the label empty and only prints the stack trace.
                Date date = new SimpleDateFormat("dd-MM-yyyy").parse(amrData.getFld_initiated_date());
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy");
                String selecetDate = sdf.format(date);
                initiatedon.setText(selecetDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Maps the status id to its label and keeps the same id for submission. An id other
            // than 1, 2 or 3 leaves the label and id as they were, which on first fill means
            // empty.
            if (amrData.getFldAmrStatusID().equalsIgnoreCase("2")) {
                amrsatus = "Proposed Closed";
                amr_status_id="2";
            } else if (amrData.getFldAmrStatusID().equalsIgnoreCase("3")) {
                amrsatus = "Closed";
                amr_status_id="3";
            } else if (amrData.getFldAmrStatusID().equalsIgnoreCase("1")) {
                amrsatus = "Open";
                amr_status_id="1";

            }
            amrstatus.setText(amrsatus);
            actionto_taken.setText(amrData.getFld_sub_function());
            try {
                Date date = new SimpleDateFormat("dd-MM-yyyy").parse(amrData.getFldTargetDate());
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy");
                String selecetDate = sdf.format(date);
                targetDate.setText(selecetDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The raw target date is kept as the default target_date, so submitting without
            // picking a new date resends the current one.
            endDate=amrData.getFldTargetDate();
            latestremark=amrData.getFld_latest_action_remarks();
            // The stored remark is shown as the previous action and also seeds latestremark.
            previous_action.setText(latestremark);

            try {
                Date date = new SimpleDateFormat("dd-MM-yyyy").parse(amrData.getFldTargetDate());
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy");
                String selecetDate = sdf.format(date);
                enddate.setText(selecetDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                // The revised date gets the same parse and format. If parsing fails the field
                // keeps whatever text it had.
                Date date = new SimpleDateFormat("dd-MM-yyyy").parse(amrData.getRevised_targetdate());
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy");
                String selecetDate = sdf.format(date);
                revisedTargeDate.setText(selecetDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A null, "0" or empty id shows OverAll. The null test comes first, so the later calls
            // are not made on null.
            if (amrData.getFld_amr_cat_id()==null || amrData.getFld_amr_cat_id().equals("0") || amrData.getFld_amr_cat_id().isEmpty()){
                amrcategory.setText("OverAll");
            }else {
                amrcategory.setText(amrData.getFld_amr_cat_name());
            }
            if (amrData.getFldActivityTypeID()==null || amrData.getFldActivityTypeID().equals("0") || amrData.getFldActivityTypeID().equals("")){
                activityTpe.setText("OverAll");
            }else {
                activityTpe.setText(amrData.getFldActivityTypeName());
            }
            if (amrData.getFld_section_id()==null || amrData.getFld_section_id().equalsIgnoreCase("0") || amrData.getFld_section_id().equals("")){
                location.setText("OverAll");
            }else {
                location.setText(amrData.getFld_section_name());
            }
            // Background by priority name: High orange, Low green, Medium yellow, Critical the
            // NotStarted colour. Any other name keeps the layout's default background.
            if (amrData.getFldPriorityName().equalsIgnoreCase("High")) {
                layoutpri.setBackgroundColor(getResources().getColor(R.color.orange));
            } else if (amrData.getFldPriorityName().equalsIgnoreCase("Low")) {
                layoutpri.setBackgroundColor(getResources().getColor(R.color.green500));
            }
            else if (amrData.getFldPriorityName().equalsIgnoreCase("Medium")) {
                layoutpri.setBackgroundColor(getResources().getColor(R.color.yellow));
            }
            else if (amrData.getFldPriorityName().equalsIgnoreCase("Critical")) {
                layoutpri.setBackgroundColor(getResources().getColor(R.color.NotStarted));
            }

            if (amrData.getFld_upload_file_name() != null) {
                if (!amrData.getFld_upload_file_name().isEmpty()) {
                }
            }

            priority.setText(amrData.getFldPriorityName());

        }
    }

    /**
     * Checks write access before a download. If it is missing, the request goes out under
     * WRITE_STORAGE_PERMISSION and the passed name is not kept; the restart after the grant uses
     * the filename field instead.
     */
    public void permissions(String file_name) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_PERMISSION);
        } else {
            downloadfile(file_name);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the write-storage code with a first result of granted restarts the download. A
        // denial does nothing.
        if (requestCode == WRITE_STORAGE_PERMISSION
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadfile(filename);
        }
    }

    /**
     * Builds the file URL from the fixed host, the AMR's upload path and the file name, then
     * fetches the raw bytes. They are written under /NortaVex on external storage and an OPEN
     * action is offered for them.
     */
    private void downloadfile(String file_name) {
        String fileName = file_name;
        // The URL is the fixed host, then the record's upload path, then the name, joined with
        // single slashes.
        String download = "https://file-storage.example" +  "/" + amrData.getFld_upload_file_path() + "/" + fileName;
        downloadDialog.show();
        Log.e(TAG, "download=" + download);
        if (!download.equals("")) {
            // Volley GET whose success callback receives the raw bytes. The first lambda handles
            // errors and the second writes the file.
            DownloadFile request = new DownloadFile(Request.Method.GET, download,
                    error -> {
                        Log.e("VolleyError", error.toString());
                        dismissDialog.dismissProgressDialog(downloadDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // RETRY calls this method again with the same name, so it reuses
                                // the same URL and retry policy.
                                downloadfile(file_name);
                            }
                        });
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                        }
                        snackbar.show();
                    }, response -> {
                HashMap<String, String> result = new HashMap<>();
                if (response != null) {
                    try {
                        // The saved name is the part after the last slash of the URL. For example,
                        // ".../docs/report.pdf" becomes "report.pdf".
                        String file1_Name = download.substring(download.lastIndexOf("/") + 1);
                        try {
                            int fileLength = Long.valueOf(response.length).intValue();
                            InputStream stream = new ByteArrayInputStream(response);
                            // Saved under NortaVex in the root of external storage. mkdir creates
                            // only this last directory, and an existing file of the same name is
                            // overwritten.
                            File rootDir = new File(Environment.getExternalStorageDirectory() + "/NortaVex");
                            if (!rootDir.exists()) {
                                rootDir.mkdir();
                                Log.e("DownloadFile", "Directory Created.");
                            }
                            File output = new File(rootDir, file1_Name);
                            result.put("resume_path", output.toString());
                            OutputStream outputData = new BufferedOutputStream(new FileOutputStream(output));
                            byte[] buffer = new byte[1024];
                            // Copies the in-memory bytes in 1024-byte chunks until read returns
                            // -1.
                            while ((count = stream.read(buffer)) != -1) {
                                outputData.write(buffer, 0, count);
                            }
                            // The file is flushed and closed before it is offered to a viewer, so
                            // no buffered bytes are missing.
                            outputData.flush();
                            outputData.close();
                            stream.close();
                            if (downloadDialog != null) {
                                dismissDialog.dismissProgressDialog(downloadDialog);
                            }
                            // Also closes the history dialog if it was left open.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            Snackbar snackbar = Snackbar.make(baseLayout, "File Saved at: /NortaVex/", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            Intent intent = new Intent();
                            // The file is shared through a FileProvider content Uri instead of a
                            // file path. The authority must match the provider declared for the
                            // app.
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", output);
                            String type = getContentResolver().getType(uri);
                            // If the resolver cannot tell the MIME type, a wildcard lets the
                            // system offer any viewer.
                            if (type == null) {
                                type = "*/*";
                            }
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, type);
                            // Grants the chosen viewer read access to the content Uri for this one
                            // intent.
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

            request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
            // Uses HttpURLConnection through HurlStack on a new queue for each download.
            RequestQueue queue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            queue.add(request);
        }
    }


    /**
     * 0 opens the document picker, 1 the camera and any other value the gallery. Each one first
     * requests the permissions it needs when they are missing.
     */
    private void permissions(int which) {
        if (which == 1) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted. For example, 0 + -1 = -1 leads to the request.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);
            } else {
                dispatchTakePictureIntent2();
            }

        }
        else if (which == 0) {
            // Check Permissions Now

            if (ContextCompat.checkSelfPermission(
                    getApplicationContext(),
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                3100);
            } else {

                // Read access is granted at this point, so the file picker opens directly.
                dispatchSelectPictureIntentForDocument();

            }

        }
        else {
            // Check Permissions Now
            if (ContextCompat.checkSelfPermission(
                    getApplicationContext(),
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                3100);
            } else {

                dispatchSelectPictureIntent();

            }

        }
    }

    private void dispatchSelectPictureIntentForDocument() {
        // The picker returns through onActivityResult with FILE_PICKER_REQUEST_CODE and puts the
        // chosen path in the "result_file_path" extra.
        new MaterialFilePicker()
                .withActivity(this)
                .withCloseMenu(true)
                .withHiddenFiles(true)
                .withRequestCode(FILE_PICKER_REQUEST_CODE)
                .start();
    }


    /**
     * Builds the attachment JSON from arr_image_string and POSTs the follow-up form. On a success
     * status it shows a message and after 3 s moves to OpenClosedAMRActivity; otherwise it shows
     * the server text or an error.
     */
    public void submitFollowup() {
        // Each pass makes a new object, so ImgjsonObject ends up holding only the last entry, as a
        // fileName and file pair. With an empty list it keeps its previous value.
        for (int i = 0; i < arr_image_string.size(); i++) {
            ImgjsonObject = new JSONObject();
            try {
                ImgjsonObject.put("fileName", arr_image_string.get(i).getFile_name());
                ImgjsonObject.put("file", arr_image_string.get(i).getBase_64());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        final String BASE_URL_X = BASE_URL + "createAMRFollowup";
        loadingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, BASE_URL_X,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Closed here before parsing, so the loader is gone even when the
                            // response is not valid JSON.
                            loadingDialog.dismiss();
                            JSONObject jsonObj = new JSONObject(response);
                            String status = jsonObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Data Saved Successfully", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.green500));
                                    snackbar.show();
                                } else {
                                    Toast.makeText(AMRFollowUpActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                }
                                snackbar.show();
                                // The 3000 ms delay leaves the success snackbar on screen before
                                // the list screen opens.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bundle eBundle = new Bundle();
                                        Intent eIntent = new Intent(AMRFollowUpActivity.this, OpenClosedAMRActivity.class);
                                        // CLEAR_TOP brings back an existing OpenClosedAMRActivity
                                        // and removes the screens above it. The same project,
                                        // user, permission and base URL extras are passed on, and
                                        // this screen then finishes.
                                        eIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        eBundle.putSerializable("projects", projects);
                                        eBundle.putSerializable("users", users);
                                        eBundle.putSerializable("permission", permission);
                                        eBundle.putSerializable("projectlist", projectList);
                                        eBundle.putString("BASE_URL", BASE_URL);
                                        eBundle.putString("title", "FollowUp Status");
                                        eIntent.putExtras(eBundle);
                                        startActivity(eIntent);
                                        finish();
                                    }
                                }, 3000);

                            } else  {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // A non-success status shows the whole raw response body as the
                                // message.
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
                params.put("amr_Id", amrData.getFld_amr_id());
                params.put("remarks", latestremark);
                params.put("target_date", endDate);
                params.put("amr_staus", amr_status_id);
                params.put("modify_by_name",users.getName());
                // file_attachment is an empty string when no attachment JSON was ever built, and
                // otherwise the JSON text of the last one.
                if(ImgjsonObject==null){
                    params.put("file_attachment","");
                }else {
                    params.put("file_attachment", ImgjsonObject.toString());
                }
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }

        };

        // Zero retries: the POST is sent once, and a timeout after 180 s goes to the error
        // listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        //Clearing cache
        requestQueue.getCache().clear();
    }

    private void dispatchSelectPictureIntent() {
        // Picks from the internal image store, limited to image types. The chosen Uri comes back
        // under request code 3000.
        Intent in1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        in1.setType("image/*");
        in1.putExtra("return-data", true);
        startActivityForResult(in1, 3000);
    }

    /**
     * Starts the camera with an output Uri, so the full-size photo is written to outFile and
     * onActivityResult reads it from there under 3300.
     */
    private void dispatchTakePictureIntent2() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(path, "BaseProductAllImage");
        // The name is a 14-digit timestamp down to seconds, so two shots in the same second would
        // get the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = dir.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);
        // The parent folders and an empty file are created in advance so the FileProvider Uri
        // points at an existing file.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String path1 = outFile.toString();
        Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile);
        // With EXTRA_OUTPUT set, the camera writes to the Uri, and the result intent may carry no
        // data, so the 3300 branch does not read it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, 3300);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // arrUrl is the same list object as arrFilePath, not a copy. Every successful result clears
        // the chosen files, so only the newest attachment is kept.
        ArrayList<String> arrUrl = arrFilePath;
        // arrUrl and arrFilePath are the same list, so after any successful result that finds old
        // entries, both lists are emptied before the new file is added. A canceled result keeps
        // the previous attachment.
        if (resultCode == RESULT_OK && arrUrl != null && arrUrl.size() > 0) {
            arrFilePath.clear();
            arr_image_string.clear();

        }
        // Camera result. The photo is read after a 3000 ms delay, with the loader shown in the
        // meantime.
        if (requestCode == 3300 && resultCode==RESULT_OK ) {
            loadingDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Compressor scales the photo down to a bitmap. It is then re-encoded as
                        // PNG, where the quality value 100 has no effect because PNG is lossless.
                        Bitmap mBitmap = id.zelory.compressor.Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        Log.e("TAG", "file_name=" + outFile.getName());
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // If decoding gives no bitmap, nothing is added and the loader stays open.
                        if (mBitmap != null) {
                            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                            byte[] imgBytes = byteArrayOutputStream.toByteArray();
                            // NO_WRAP keeps the Base64 text on one line so it can sit inside the
                            // JSON field without line breaks.
                            file_string = Base64.encodeToString(imgBytes, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(file_string);
                            base64ImgModel.setFile_name(outFile.getName());
                            arr_image_string.add(base64ImgModel);
                            arrFilePath.add(file_path);
                            filePathAdapter = new FilePathAdapter(AMRFollowUpActivity.this, arrFilePath);
                            recyclerView_file_path.setAdapter(filePathAdapter);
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

        else if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            // Path returned by the file picker. A null path ends handling, and a missing file is
            // skipped without any message.
            String file_path = data.getStringExtra("result_file_path");
            if (file_path == null) {
                return;
            }
            file = new File(file_path);
            if (file.exists()) {
                try {
                    Log.e("TAG", "file_path=" + file_path);
                    // png, jpg and jpeg files, in any letter case, are compressed to a smaller
                    // file first. Other types are encoded as they are.
                    if(Constants.getExt(file_path).equalsIgnoreCase("png") || Constants.getExt(file_path).equalsIgnoreCase("jpg") || Constants.getExt(file_path).equalsIgnoreCase("jpeg") ) {
                        file = id.zelory.compressor.Compressor.getDefault(getApplicationContext()).compressToFile(file);
                    }
                    file_string = Constants.encodeFileToBase64Binary(file);
                    Base64ImgModel base64ImgModel = new Base64ImgModel();
                    base64ImgModel.setBase_64(file_string);
                    // The name sent is that of the file actually encoded, which for an image is
                    // the compressed copy.
                    base64ImgModel.setFile_name(file.getName());
                    arr_image_string.add(base64ImgModel);
                    arrFilePath.add(file_path);
                    filePathAdapter = new FilePathAdapter(this, arrFilePath);
                    recyclerView_file_path.setAdapter(filePathAdapter);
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

        else if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {
            Uri contentUri = data.getData();
            // Resolves the gallery Uri to a file path through the DATA column. With no cursor, the
            // Uri's own path is used.
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            String path = null;
            if (cursor == null) {
                path = contentUri.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no DATA column, which leaves
                    // path null, so nothing is attached.
                    if (index >= 0) {
                        path = cursor.getString(index);
                    }
                }
            }
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                // The existence check is only logged. Compression is attempted either way, and a
                // failure is caught below.
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    Bitmap mBitmap = id.zelory.compressor.Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    if (mBitmap != null) {
                        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] imgBytes = byteArrayOutputStream.toByteArray();
                        file_string = Base64.encodeToString(imgBytes, Base64.NO_WRAP);
                        Base64ImgModel base64ImgModel = new Base64ImgModel();
                        base64ImgModel.setBase_64(file_string);
                        base64ImgModel.setFile_name(file.getName());
                        arr_image_string.add(base64ImgModel);
                        arrFilePath.add(path);
                        filePathAdapter = new FilePathAdapter(this, arrFilePath);
                        recyclerView_file_path.setAdapter(filePathAdapter);
                    }
                } catch (OutOfMemoryError e) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Full image paths for the zoom screen. Each thumbnail's tag is its index into this list.
     */
    private ArrayList<String> imgFile;
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {
                // The tag is the value img_tag had when showImage added the view. It is cast back
                // to int to look up the path.
                int positon = (int) view.getTag();
                Intent intent = new Intent(AMRFollowUpActivity.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(positon));
                startActivity(intent);
            }
        }
    };

    /**
     * Adds a bitmap as a clickable thumbnail to imageThumbLayout and tags it with the next index,
     * so a tap opens ZoomActivity with the path stored at that index in imgFile.
     */
    private void showImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setTag(img_tag);
        imageView.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        params.gravity = Gravity.CENTER;
        params.setMargins(5, 5, 5, 5);
        // Weight 1 on each thumbnail splits the row evenly among all the images added.
        params.weight = 1;

        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
        imageThumbLayout.addView(imageView);
        img_tag = img_tag + 1;
    }
}
