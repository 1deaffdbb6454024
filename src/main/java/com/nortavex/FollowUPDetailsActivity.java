/*
 * Shows one mobilisation or demobilisation follow-up item passed in through the launching intent
 * and lets the user revise its target date, status and remarks, attach a photo or a picked file,
 * and post the update to the server. onCreate reads the intent extras and fills the views, and the
 * Submit button runs button_click, which validates the inputs and sends a POST whose form fields
 * come from getParams. Attachments arrive from the camera or the file picker in onActivityResult,
 * which compresses them and Base64-encodes them into arr_image_string for the next submit. The
 * History button fetches earlier actions through getHistory and lists them in a full-screen
 * dialog, and downLoadFiles saves a file from DOWNLOAD_URL once setDOWNLOAD_URL has supplied it.
 * Every network call goes through Volley, and its callbacks dismiss the shared loading dialogs and
 * report the outcome in snackbars on baseLayout.
 */
package com.nortavex;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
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
import android.widget.DatePicker;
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
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import id.zelory.compressor.Compressor;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity: mDrawerLayout and tittleText are not declared in this class and are used
 * as inherited members, so this screen relies on the base class having created them before
 * onCreate here adds its content.
 */
public class FollowUPDetailsActivity extends BaseActivity {
    /**
     * History dialog, rebuilt on every showHistoryDialog call; hideDialog dismisses whichever
     * instance is held here.
     */
    private Dialog dialog;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;

    TextView tittlehead, startdateText;
    private ImageView back_btn, mInfo;
    FucntionData activityData;
    AutoCompleteTextView auto_status;
    /**
     * Id of the chosen status: "1" for Open and "2" for Close, matching the two entries built in
     * setStatus. onCreate starts it at "1", and only a pick from the dropdown changes it, so
     * typing text into the field alone leaves the id as it was.
     */
    String status_id = "";
    ArrayList<NameAndIdModel> statusList;
    List listFucntion;
    TextInputEditText targetDate, further_action_tet;
    /**
     * Local paths of the current attachments, shown by FilePathAdapter in the horizontal list;
     * onActivityResult fills it in step with arr_image_string, which holds the same files as
     * Base64 with their names.
     */
    ArrayList<String> arrFilePath;

    FilePathAdapter filePathAdapter;
    private SimpleDateFormat simpleDateFormat;
    Calendar calendar;
    LinearLayout priority_ll;
    TextView targetdateText;
    ImageView capturepicture;
    RecyclerView recyclerView_file_path;

    /**
     * The file returned by the file picker, replaced by its compressed copy when it is a png, jpg
     * or jpeg image.
     */
    File file;
    Snackbar snackbar;
    Gson gson;
    Dialog loadingDialog,downloadDialog;
    DismissDialog dismissDialog = new DismissDialog();

    /**
     * Attachments waiting to be sent, each a Base64 body plus a file name; button_click turns them
     * into the file_attachment JSON.
     */
    private ArrayList<Base64ImgModel> arr_image_string;
    Button btn_submit, btn_history;
    CoordinatorLayout baseLayout;

    TextView projecttitle_txt, fucntion_text, cross_function_collabarative_txt, idTxt, buTxt,projectTxt,priorityTxt, actiontotaken_txt;
    MobilisationFollowUpModel mobilisationFollowUpModel;
    RecyclerView recyclerView;
    List<MobilisationFollowUpModel> historyList;
    /**
     * Request code for the storage permission asked by permissions() before a download;
     * onRequestPermissionsResult acts only on this code.
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;
    /**
     * file_path is the camera output path chosen in dispatchTakePictureIntent2 and added to
     * arrFilePath after a successful capture; file_string holds the last Base64 text produced in
     * onActivityResult.
     */
    String file_path = "", file_string = "";
    /**
     * "1" marks a mobilisation item and picks the mobilisation title; any other value gets the
     * demobilisation title. The value is also sent as the mob_demob form field.
     */
    String mob_or_demob_id = "";
    /**
     * BASE_URL comes from the intent and is joined directly to endpoint names such as
     * getMobilizationHistory, so it must already end with the path separator. DOWNLOAD_URL stays
     * empty until setDOWNLOAD_URL sets it.
     */
    private String BASE_URL,DOWNLOAD_URL="";
    /**
     * Null until button_click builds an attachment object; getParams sends an empty
     * file_attachment while it is null.
     */
    JSONObject ImgjsonObject = null;
    BottomSheetMaterialDialog imageDialog;
    String CREATE_URL="";
    private String TAG = getClass().getSimpleName();
    /**
     * Request code passed to the file picker and matched in onActivityResult.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    /**
     * Target of the camera capture; the delayed task in onActivityResult reads the image back from
     * this same file, so dispatchTakePictureIntent2 must have run before a 3300 result arrives.
     */
    File outFile;

    /**
     * Picker state used by onCreateDialog and set by datePickerListener; all three hold 0 until a
     * date has been chosen through that listener.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Revised target date in dd-MM-yyyy, set by button_click and read later by getParams when
     * Volley builds the request body.
     */
    String revisedtrgtDate=null;

    public FollowUPDetailsActivity() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen's layout is inflated without a parent and inserted as child 0 of the
        // inherited drawer layout, the position DrawerLayout treats as the main content.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_follow_u_p_details, null,
                false);
        mDrawerLayout.addView(contentView, 0);
        listFucntion = new ArrayList();
        back_btn = findViewById(R.id.back_btn);
        projecttitle_txt = findViewById(R.id.projecttitle_txt);
        auto_status = findViewById(R.id.auto_status);
        startdateText = findViewById(R.id.startdateText);
        calendar = Calendar.getInstance();
        gson = new GsonBuilder().create();
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // One download dialog is prepared here and reused by every downLoadFiles call;
        // ColorDrawable(0) gives its window a transparent background.
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        btn_history = findViewById(R.id.btn_history);
        capturepicture = findViewById(R.id.capturepicture);

        recyclerView_file_path = findViewById(R.id.recyclerView_file_path);
        recyclerView_file_path.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        btn_submit = findViewById(R.id.btn_submit);
        // The extras must carry a "data" model and a mob_or_demob_id; the code below dereferences
        // both without a null check.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            projects = (Projects) data.getSerializable("projects");
            projectList = (ArrayList<Projects>) data.getSerializable("projectList");
            users = (Users) data.getSerializable("users");
            permission = (Permission) data.getSerializable("permission");
            BASE_URL = data.getString("BASE_URL");
            mob_or_demob_id = data.getString(Constants.mob_or_demob_id);
            mobilisationFollowUpModel = (MobilisationFollowUpModel) data.getSerializable("data");
        }
        // Defaults the status to Open with id "1", so a submit without touching the dropdown still
        // sends a status.
        auto_status.setText(getResources().getString(R.string.open));
        status_id = "1";
        if (mob_or_demob_id.equalsIgnoreCase("1")){
            tittleText.setText("Mobilisation Followup");
        } else {
            tittleText.setText("Demobilisation Followup");
        }
        // A single cancelable loading dialog is shared by history loading, submitting and camera
        // processing; each of those paths dismisses it through dismissDialog.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        statusList = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        arrFilePath = new ArrayList<>();

        // setStatus fills statusList and wires auto_status, so it needs both the list created and
        // the view found, as done above.
        setStatus();
        baseLayout = findViewById(R.id.baseLayout);
        fucntion_text = findViewById(R.id.fucntion_text);
        idTxt = findViewById(R.id.idTxt);
        priority_ll = findViewById(R.id.priority_ll);
        priorityTxt = findViewById(R.id.prioritybox);
        buTxt = findViewById(R.id.butext);
        projectTxt = findViewById(R.id.logDetails_project);
        targetdateText = findViewById(R.id.targetdateText);
        actiontotaken_txt = findViewById(R.id.actiontotaken_txt);

        simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
        targetDate = findViewById(R.id.targetdate);
        further_action_tet = findViewById(R.id.activityDetails_further_action);
        cross_function_collabarative_txt = findViewById(R.id.cross_function_collabarative_txt);

        // History is looked up by the id of the item shown on this screen.
        btn_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHistory(mobilisationFollowUpModel.getMob_id());
            }
        });
        // imageDialog is only assigned a few lines below; this works because a click can only
        // arrive after onCreate has returned and the field is set.
        capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.show();
            }
        });
        // Bottom sheet with two choices: "Click" goes to permissions(1) for the camera and
        // "Select" goes to permissions(2) for the file picker; both close the sheet after starting
        // their flow.
        imageDialog = new BottomSheetMaterialDialog.Builder(FollowUPDetailsActivity.this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(com.shreyaspatil.MaterialDialog.interfaces.DialogInterface dialogInterface,int i) {
                        permissions(1);
                        imageDialog.dismiss();
                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
        // Shows the start and end dates joined by "/", exactly as the model holds them, with no
        // format conversion.
        startdateText.setText(mobilisationFollowUpModel.getStart_date()+"/"+mobilisationFollowUpModel.getEnd_date());
        // The revised target date arrives as dd-MM-yyyy and is shown as dd-MMM-yyyy, so
        // "07-02-yyyy" becomes "07-Feb-yyyy"; button_click parses this field back with the same
        // pair of patterns. On a parse failure the field keeps its layout text.
        try {
            String convertedTargetdateString = Constants.convertDateFormat(mobilisationFollowUpModel.getRevised_target_date(), "dd-MM-yyyy", "dd-MMM-yyyy");
            targetDate.setText(convertedTargetdateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        fucntion_text.setText(mobilisationFollowUpModel.getFunction_name());
        cross_function_collabarative_txt.setText(mobilisationFollowUpModel.getCross_function_activity());
        idTxt.setText(mobilisationFollowUpModel.getMob_id());
        further_action_tet.setText(mobilisationFollowUpModel.getLatest_action_remarks());
        // A "-" is appended after the business unit so the project name shown next to it reads as
        // one label.
        buTxt.setText(mobilisationFollowUpModel.getBu_name() + "-");
        priorityTxt.setText(mobilisationFollowUpModel.getPriority_name());
        projectTxt.setText(mobilisationFollowUpModel.getProject_name());
        actiontotaken_txt.setText(mobilisationFollowUpModel.getAction_taken());
        // The original target date goes through the same dd-MM-yyyy to dd-MMM-yyyy conversion but
        // into a read-only label, next to the editable revised date above.
        try {
            String convertedTargetdateString = Constants.convertDateFormat(mobilisationFollowUpModel.getTarget_date(), "dd-MM-yyyy", "dd-MMM-yyyy");
            targetdateText.setText(convertedTargetdateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });

        // Colours the priority strip by name, ignoring case; the literal is the receiver, so a
        // null priority does not throw. A null or unmatched name leaves the layout's own
        // background in place.
        if ("Critical".equalsIgnoreCase(mobilisationFollowUpModel.getPriority_name())) {
            priority_ll.setBackgroundResource(R.color.NotStarted);
        } else if ("High".equalsIgnoreCase(mobilisationFollowUpModel.getPriority_name())) {
            priority_ll.setBackgroundResource(R.color.orange);
        } else if ("Medium".equalsIgnoreCase(mobilisationFollowUpModel.getPriority_name())) {
            priority_ll.setBackgroundResource(R.color.yellow);
        } else if ("Low".equalsIgnoreCase(mobilisationFollowUpModel.getPriority_name())) {
            priority_ll.setBackgroundResource(R.color.green500);
        }
        tittlehead = findViewById(R.id.projecttitle_txt);
        // The picker opens at calendar, which is set once in onCreate and never updated on
        // selection, so it always starts at the day the screen was created; the chosen date goes
        // to the date listener.
        targetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(FollowUPDetailsActivity.this, date,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * i == 1 starts the camera flow and any other value starts the file picker, each asking for
     * its permissions first when they are missing.
     */
    private void permissions(int i) {
        if (i == 1) {
            // Adding the two check results works because PERMISSION_GRANTED is 0 and
            // PERMISSION_DENIED is -1, so the sum equals GRANTED only when both storage write and
            // camera are granted.
            if (ContextCompat.checkSelfPermission(FollowUPDetailsActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(FollowUPDetailsActivity.this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Asks for camera, read and write storage under code 3200;
                // onRequestPermissionsResult takes no action for this code, so the camera starts
                // on a later tap once access is granted.
                ActivityCompat.requestPermissions(FollowUPDetailsActivity.this,new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            // The picker only needs read access, requested under code 3100 when missing.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(FollowUPDetailsActivity.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Dismisses the history dialog only if one has been created and is on screen, so it is
     * harmless before the first showHistoryDialog call.
     */
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Opens the file picker with hidden files shown; the chosen path comes back to
     * onActivityResult under request code 1 in the "result_file_path" extra.
     */
    private void dispatchSelectPictureIntent() {
        new MaterialFilePicker().withActivity(this).withCloseMenu(true).withHiddenFiles(true).withRequestCode(FILE_PICKER_REQUEST_CODE)
                .start();
    }

    /**
     * Creates the output file first and hands its content URI to the camera, so the full-size
     * image lands in outFile instead of returning as a thumbnail; file_path and outFile stay set
     * for onActivityResult.
     */
    private void dispatchTakePictureIntent2() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // The 14-digit yyyyMMddHHmmss stamp makes each name unique per second; a second capture
        // within the same second reuses the same path, and because the file then exists it is not
        // created again.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        file_path = path.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);

        // mkdirs builds the Pictures subfolder when it is missing, and createNewFile leaves an
        // empty file for the camera app to write into.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String inName = outFile.toString();
        // The authority is the package name plus ".provider"; FileProvider.getUriForFile throws
        // IllegalArgumentException when no provider with that authority covers this path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(FollowUPDetailsActivity.this,
                        getApplicationContext().getPackageName() + ".provider", outFile));
        // Request code 3300 is the value onActivityResult checks for a finished capture.
        startActivityForResult(intent, 3300);
    }

    /**
     * Loads the action history of one follow-up item, fills historyList and opens the history
     * dialog; any error dismisses the loading dialog and shows a red snackbar instead.
     */
    private void getHistory(String mob_id) {
        loadingDialog.show();
        // A fresh list on every call keeps entries from an earlier lookup out of the new dialog.
        historyList = new ArrayList<>();
        // The item id is appended to the query string as it is, without URL encoding.
        final String URL = BASE_URL + "getMobilizationHistory?mob_Id="+mob_id;
        final StringRequest historyRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a "status" of "success", in any letter case, builds the list; any other
                    // value shows "No activity found!", and a missing key throws JSONException
                    // into the catch below.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("MobilizationHistory");
                        // An empty MobilizationHistory array still reaches showHistoryDialog,
                        // which then shows a dialog with no rows.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject historyObj = jsonArray.getJSONObject(i);
                                MobilisationFollowUpModel model = new MobilisationFollowUpModel();
                                // optString returns "" for a missing key, so an incomplete history
                                // entry still yields a model, with empty fields.
                                model.setAction_date(historyObj.optString("action_date"));
                                model.setAction_taken(historyObj.optString("action_taken"));
                                model.setCross_function_activity(historyObj.optString("cross_function"));
                                String file_path = historyObj.optString("file_path");
                                model.setFile_path(file_path);
                                model.setRevised_remark(historyObj.optString("revised_remark"));
                                model.setStatus(historyObj.optString("status"));
                                model.setAction_by(historyObj.optString("actionBy"));
                                model.setPriority_name(historyObj.optString("priority"));
                                model.setTarget_date(historyObj.optString("target_date"));
                                String upload_file_path = historyObj.optString("uploaded_file");
                                // A non-blank uploaded name becomes a full link made of a fixed
                                // image host, the entry's file_path folder, "/" and the name; a
                                // blank name stores "" instead.
                                if (upload_file_path!=null && !upload_file_path.trim().isEmpty()) {
                                    model.setUpload_file_path("https://images-upload.example/" + file_path + "/" + upload_file_path);
                                } else {
                                    model.setUpload_file_path("");
                                }
                                historyList.add(model);
                            }
                        }
                        // The loading dialog is dismissed before the history dialog opens so the
                        // two do not overlap.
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
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackBar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackBar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackBar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackBar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackBar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackBar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackBar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Each attempt may take up to 180000 ms, three minutes; the default retry count applies,
        // and a multiplier of 1.0 keeps the same timeout on each retry.
        historyRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, (float) 1.0));
        // A new request queue is created for each lookup, and its cache is cleared right after the
        // request is queued.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(historyRequest);
        queue.getCache().clear();
    }

    /**
     * Full-screen dialog listing historyList. requestFeature must run before setContentView,
     * because Android rejects window features once content has been added.
     */
    public void showHistoryDialog() {
        Window window;
        dialog = new Dialog(this);
        window = dialog.getWindow();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mobilisationlayout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Button close_btn = dialog.findViewById(R.id.close_btn);
        recyclerView = dialog.findViewById(R.id.history_recylerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives historyList as it stands now, the empty onClickListener and this
        // activity as both context and second reference.
        MobilisationHistoryAdapter mobilisationHistoryAdapter = new MobilisationHistoryAdapter(FollowUPDetailsActivity.this, historyList, onClickListener, FollowUPDetailsActivity.this
        );
        recyclerView.setAdapter(mobilisationHistoryAdapter);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Download entry point: runs downLoadFiles at once when storage write access is granted,
     * otherwise asks for it under code 101 and lets onRequestPermissionsResult start the download.
     */
    public void permissions() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    FollowUPDetailsActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_PERMISSION
            );
        } else {
            downLoadFiles();
        }
    }
    /**
     * Only the download request's result, code 101, leads to an action here, and only when its
     * first result is a grant; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == WRITE_STORAGE_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downLoadFiles();
            }
        }
    }

    /**
     * Must be called before permissions() or downLoadFiles, which otherwise find an empty URL.
     */
    public void setDOWNLOAD_URL(String str) {
        DOWNLOAD_URL=str;
    }
    /**
     * Byte count of the last read in the copy loop; kept as a field because the lambda below
     * assigns it, and Java lambdas cannot assign captured local variables.
     */
    int count;
    /**
     * Shows the download dialog and saves the bytes of DOWNLOAD_URL under /NortaVex. DOWNLOAD_URL
     * must be set through setDOWNLOAD_URL before this is called. On failure a RETRY action calls
     * this method again.
     */
    public void downLoadFiles(){
        // The dialog is shown before the URL check, so an empty DOWNLOAD_URL leaves it open
        // without starting a request.
        downloadDialog.show();
        Log.e(TAG,"download="+DOWNLOAD_URL);
        if(!DOWNLOAD_URL.equals("")){
            // The first lambda handles a failed request and the second receives the response body
            // as a byte array, which is written to storage.
            DownloadFile downloadFile=new DownloadFile(Request.Method.GET,
                    DOWNLOAD_URL, error -> {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(downloadDialog);
                Snackbar snackBar= Snackbar.make(baseLayout,"File not Downloaded!",Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackBar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                // RETRY runs the whole method again with the same DOWNLOAD_URL.
                snackBar.setAction("RETRY", v -> {
                    downLoadFiles();
                });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackBar.setActionTextColor(getColor(R.color.WhiteBg));
                }
                snackBar.show();
            }, bytes -> {
                HashMap<String, String> response = new HashMap<>();
                if (bytes != null) {
                    try {
                        // The saved name is the text after the last "/", so "a/b/report.pdf" gives
                        // "report.pdf"; a URL without any "/" gives -1 + 1 = 0 and keeps the whole
                        // string.
                        String fileName = DOWNLOAD_URL.substring(DOWNLOAD_URL.lastIndexOf("/")+1);
                        try {
                            int filesize = bytes.length;
                            Long.valueOf(filesize);
                            InputStream inputStream = new ByteArrayInputStream(bytes);
                            // Files go to a NortaVex folder at the root of external storage.
                            // mkdir creates only this one level, and its parent always exists.
                            File cachePath = new File(Environment.getExternalStorageDirectory() + "/NortaVex");
                            if (!cachePath.exists()){
                                cachePath.mkdir();
                                Log.e("DownloadFile","Directory Created.");
                            }
                            // Opening a FileOutputStream on an existing file truncates it, so a
                            // second download with the same name replaces the earlier copy.
                            File downloadedFile = new File(cachePath, fileName);
                            response.put("resume_path", downloadedFile.toString());
                            BufferedOutputStream bufferedOutstream = new BufferedOutputStream(new FileOutputStream(downloadedFile));
                            // Copies the bytes in 1024-byte chunks; read returns -1 once the
                            // in-memory stream is exhausted, which ends the loop.
                            byte data[] = new byte[1024];
                            while ((count = inputStream.read(data)) != -1) {
                                bufferedOutstream.write(data, 0, count);
                            }
                            // The stream is flushed and closed before the success snackbar, so the
                            // file is complete when the user taps OPEN; any exception before this
                            // point goes to the catch below instead.
                            bufferedOutstream.flush();
                            bufferedOutstream.close();
                            inputStream.close();
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackbar=Snackbar.make(baseLayout,"File Saved at: /NortaVex/",Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            Intent intent = new Intent();
                            // The viewer gets a content URI from the provider with the fixed
                            // "com.nortavex.provider" authority rather than a raw file path.
                            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", downloadedFile);
                            ContentResolver cR = getContentResolver();
                            String mimeType = cR.getType(photoURI);
                            if(mimeType==null){
                                mimeType="*/*";
                            }
                            intent.setAction(android.content.Intent.ACTION_VIEW);
                            intent.setDataAndType(photoURI, mimeType);
                            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
                            // content URI without holding storage permission of its own.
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
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackBar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackBar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackBar.show();
                        }
                    } catch (Exception e) {
                        Log.e("DownloadError", e.toString());
                        e.printStackTrace();
                        dismissDialog.dismissProgressDialog(downloadDialog);
                        Snackbar snackBar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackBar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackBar.show();
                    }
                }
            }, null);
            downloadFile.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, (float) 1.0));
            // Download requests get their own new queue backed by HurlStack, the HttpURLConnection
            // stack.
            RequestQueue requestQueue=Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            requestQueue.add(downloadFile);
        }
    }

    /**
     * Handed to the history adapter; its empty body means taps passed to it have no effect on this
     * screen.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Writes the picked date into the revised target field as dd-MMM-yyyy, the pattern
     * button_click converts back. DatePicker and Calendar.MONTH both count months from 0, so
     * monthOfYear goes in unchanged: index 1 gives "Feb".
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // With no locale given, the month abbreviation comes from the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            targetDate.setText(sdf.format(myCalendar.getTime()));
        }
    };

    /**
     * Checks the inputs in a fixed order, each failure showing its own snackbar: remarks, status
     * text, status id, revised target date, then the rule against closing before the revised date.
     * Only when all pass does it build the attachment and POST the update.
     */
    private void button_click() {
        // Today's date is formatted and reparsed as dd-MM-yyyy, which drops the time of day, so
        // the comparison below works in whole days.
        long currDateAsMilli=Constants.dateInMillisecond(Constants.getCurrentDateTime("dd-MM-yyyy"),"dd-MM-yyyy");

        String status_txt = auto_status.getText().toString();
        String status_update_further_action = further_action_tet.getText().toString();
        // Reset first so that, when the parse below fails, the value is null and the empty-date
        // check reports it.
        revisedtrgtDate=null;
        try {
            // Turns the shown dd-MMM-yyyy text back into dd-MM-yyyy for the server, e.g.
            // "07-Feb-yyyy" becomes "07-02-yyyy".
            revisedtrgtDate=Constants.convertDateFormat(targetDate.getText().toString(),"dd-MMM-yyyy","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays 0 when there is no revised date; that case is rejected below before this value is
        // compared.
        long revisedTrgtDateAsMilli=0;
        if(!(revisedtrgtDate==null) &&!revisedtrgtDate.isEmpty()){
            revisedTrgtDateAsMilli= Constants.dateInMillisecond(revisedtrgtDate,"dd-MM-yyyy");
        }
        Log.e(TAG,"current_date="+currDateAsMilli+",revised_target_date="+revisedTrgtDateAsMilli);
        if (status_update_further_action != null && !status_update_further_action.isEmpty()) {
            if (status_txt != null && !status_txt.isEmpty()) {
                if (!status_id.isEmpty()) {
                    if (!(revisedtrgtDate==null) && !revisedtrgtDate.isEmpty()) {
                        // Closing, id "2", is refused while the revised target is strictly later
                        // than today: a target of tomorrow with Close is blocked, a target of
                        // today gives equal values and is allowed, and Open is never blocked by
                        // this check.
                        if (currDateAsMilli<revisedTrgtDateAsMilli && status_id.equalsIgnoreCase("2")) {
                            Snackbar snackBar = Snackbar.make(baseLayout,"Revised date is greater than current date. Therefore status cannot be closed.", Snackbar.LENGTH_SHORT);
                            snackBar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
                            snackBar.show();
                        } else {
                            // Each attachment becomes a JSON object with "file" holding the Base64
                            // body and "fileName" made of the employee id, a 14-digit
                            // yyyyMMddHHmmss stamp and the original name, so employee "E12" and
                            // "IMG.jpg" give "E12", the 14 digits, then "IMG.jpg".
                            for (int i = 0; i < arr_image_string.size(); i++) {
                                ImgjsonObject = new JSONObject();
                                try {
                                    ImgjsonObject.put("file", arr_image_string.get(i).getBase_64());
                                    ImgjsonObject.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + arr_image_string.get(i).getFile_name());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (StackOverflowError ex) {
                                    ex.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Kept in a field so the response callback can log the same URL.
                            CREATE_URL = BASE_URL + "submitMobDemobFollowup";
                            loadingDialog.show();
                            final StringRequest createFollowup = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        Log.e(TAG, "resP_code=" + response);
                                        System.out.println(CREATE_URL);
                                        loadingDialog.dismiss();
                                        JSONObject jsonObject = new JSONObject(response);
                                        // On "success", in any letter case, shows a toast and
                                        // leaves the screen through onBackPressed for either
                                        // module id; intent stays null, so the forwarding block
                                        // below is skipped.
                                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            Toast.makeText(FollowUPDetailsActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                            Intent intent = null;
                                            Bundle bundle = new Bundle();
                                            if (mob_or_demob_id.equalsIgnoreCase("1")) {
                                                onBackPressed();
                                            } else {
                                                onBackPressed();
                                            }
                                            if (intent != null) {
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            bundle.putSerializable("projects", projects);
                                            bundle.putSerializable("users", users);
                                            bundle.putSerializable("permission", permission);
                                            bundle.putSerializable("data", activityData);
                                            bundle.putSerializable("projectlist", projectList);
                                            bundle.putString(Constants.mob_or_demob_id, mob_or_demob_id);
                                            bundle.putString("BASE_URL", BASE_URL);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            }
                                        } else {
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            // On any other status the raw response text is shown
                                            // to the user as it came from the server.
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
                                    final Map<String, String> params = new HashMap<>();
                                    params.put("mob_demob", mob_or_demob_id);
                                    params.put("mob_Id", mobilisationFollowUpModel.getMob_id());
                                    params.put("remarks", status_update_further_action);
                                    params.put("target_date", revisedtrgtDate);
                                    params.put("mob_staus", status_id);
                                    params.put("modify_by_name", users.getName());
                                    // file_attachment is sent as an empty string while
                                    // ImgjsonObject is null, otherwise as its JSON text.
                                    if (ImgjsonObject == null) {
                                        params.put("file_attachment", "");
                                    } else {
                                        params.put("file_attachment", ImgjsonObject.toString());
                                    }
                                    System.out.println("Update PARAMS:::::::" + (params.toString()));
                                    return params;
                                }
                            };
                            // Zero retries means a POST that times out after 180000 ms is not sent
                            // again by Volley.
                            createFollowup.setRetryPolicy(new DefaultRetryPolicy(180000, 0, (float) 1.0));
                            RequestQueue queue = Volley.newRequestQueue(FollowUPDetailsActivity.this);
                            queue.add(createFollowup);
                            queue.getCache().clear();
                        }
                    } else {
                        Snackbar snackBar = Snackbar.make(baseLayout,"Revised Target Date cannot be empty.", Snackbar.LENGTH_SHORT);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
                        snackBar.show();
                    }
                } else {
                    Snackbar snackBar = Snackbar.make(baseLayout,"Status cannot be empty.", Snackbar.LENGTH_SHORT);
                    snackBar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
                    snackBar.show();
                }
            } else {
                Snackbar snackBar = Snackbar.make(baseLayout,"Status cannot be empty.", Snackbar.LENGTH_SHORT);
                snackBar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
                snackBar.show();
            }
        } else {
            Snackbar snackBar = Snackbar.make(baseLayout,"Status update/Further Action cannot be empty.", Snackbar.LENGTH_SHORT);
            snackBar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
            snackBar.show();
        }
    }

    /**
     * Handles both the camera result, code 3300, and the file picker result, code 1; any other
     * request code only clears the attachment lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing before handling any result, cancelled ones included, means each new result
        // replaces the earlier attachment, so at most one stays queued.
        if (arrFilePath != null && arrFilePath.size() > 0) {
            arrFilePath.clear();
            arr_image_string.clear();
        }
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            loadingDialog.show();
            // Waits 3000 ms before reading outFile; the Runnable then runs on the main thread,
            // because the Handler is created there, which lets it update the list view directly.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Compressor scales the captured image into a bitmap, which is then
                        // re-encoded as PNG; PNG is lossless, so the quality value of 100 has no
                        // effect.
                        Bitmap destBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        Log.e(TAG,"file_name="+outFile.getName());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (destBitmap != null) {
                            destBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] b = baos.toByteArray();
                            // NO_WRAP leaves out line breaks, so the Base64 text can sit in one
                            // JSON string value.
                            file_string = Base64.encodeToString(b, Base64.NO_WRAP);
                            Base64ImgModel imgModel = new Base64ImgModel();
                            imgModel.setBase_64(file_string);
                            imgModel.setFile_name(outFile.getName());
                            arr_image_string.add(imgModel);
                            arrFilePath.add(file_path);
                            filePathAdapter = new FilePathAdapter(FollowUPDetailsActivity.this, arrFilePath);
                            recyclerView_file_path.setAdapter(filePathAdapter);
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }
                    } catch (OutOfMemoryError ex) {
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
            // The picker returns the chosen absolute path in the "result_file_path" extra; a
            // missing path or missing file adds nothing.
            String file_pathdata = data.getStringExtra("result_file_path");
            if (file_pathdata != null) {
                file = new File(file_pathdata);
                if (file.exists()) {
                    try {
                        Log.e(TAG,"file_path="+file_pathdata);
                        // Only png, jpg and jpeg files are compressed first; any other file type
                        // is encoded as it is.
                        if(Constants.getExt(file_pathdata).equalsIgnoreCase("png")  || Constants.getExt(file_pathdata).equalsIgnoreCase("jpg") ||
                                Constants.getExt(file_pathdata).equalsIgnoreCase("jpeg")){
                            file =Compressor.getDefault(getApplicationContext()).compressToFile(file);
                        }
                        file_string = Constants.encodeFileToBase64Binary(file);
                        Base64ImgModel imgModel = new Base64ImgModel();
                        imgModel.setBase_64(file_string);
                        imgModel.setFile_name(file.getName());
                        arr_image_string.add(imgModel);
                        // arrFilePath keeps the path the user picked, while the name stored in
                        // arr_image_string comes from file, which may now be the compressed copy.
                        arrFilePath.add(file_pathdata);
                        filePathAdapter = new FilePathAdapter(FollowUPDetailsActivity.this, arrFilePath);
                        recyclerView_file_path.setAdapter(filePathAdapter);
                    } catch (OutOfMemoryError ex) {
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
        }
    }

    /**
     * Fills the dropdown with Open, id "1", and Close, id "2"; the ids are what status_id carries
     * and what button_click compares against.
     */
    private void setStatus() {
        NameAndIdModel nameAndIdModel = new NameAndIdModel();
        nameAndIdModel.setName(getResources().getString(R.string.open));
        nameAndIdModel.setId("1");
        statusList.add(nameAndIdModel);

        NameAndIdModel nameAndIdModel1 = new NameAndIdModel();
        nameAndIdModel1.setName(getResources().getString(R.string.close));
        nameAndIdModel1.setId("2");
        statusList.add(nameAndIdModel1);

        ArrayAdapter<NameAndIdModel> adapter = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.autocomplete_custom, statusList);
        // A threshold of 1 shows suggestions after a single typed character.
        auto_status.setThreshold(1);
        auto_status.setAdapter(adapter);

        auto_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item is read back from the adapter, so status_id takes the id of
                // whichever entry the user picked.
                NameAndIdModel clickFunctionList = (NameAndIdModel) parent.getItemAtPosition(position);
                status_id = clickFunctionList.getId();
            }
        });
    }

    /**
     * Returns a date picker for any dialog id, opened at the year, month and day fields, which
     * hold 0 until datePickerListener has run.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    /**
     * Stores the picked date and shows it as "day / month / year" with the month shifted by one,
     * since the picker counts months from 0: day 5 and month index 2 give "5 / 3 / " followed by
     * the year.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            day = selectedDay;
            month = selectedMonth;
            year = selectedYear;

            targetDate.setText((day+"")+" / "+(month + 1)+" / " + year+"");

        }
    };

    /**
     * Orders InspectionModel items newest first: compare parses both creation dates with
     * yyyy-MM-dd HH:mm:ss.S and returns rhs compared to lhs, so when lhs is earlier the result is
     * positive and lhs sorts after rhs. A date that fails to parse turns into an
     * IllegalArgumentException, which stops the sort.
     */
    class NewestFirst implements Comparator<InspectionModel> {
        @Override
        public int compare(InspectionModel lhs, InspectionModel rhs) {
            try {
                DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                return f.parse(rhs.getCreation_date()).compareTo(f.parse(lhs.getCreation_date()));
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
