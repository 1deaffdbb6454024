/*
 * Drives a follow-up form for an EHS awareness program. It chains GET calls for vendors, awardee
 * reasons and program types. The user adds worker and staff awardee rows and attachments, then the
 * form is validated and posted to followupEhsProgram. An EHSAwarenessModel in the extras locks the
 * program type and shows the earlier creator and PM details; without one the form starts blank.
 * Camera, gallery and file-picker results all end in onActivityResult, which appends Base64
 * content to arr_image_string and a path to arrFilePath. The employee picker dialog returns its
 * choice through selEmpList, using the row index stored by showDialog1.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.nortavex.Adapter.StaffAdapter;
import com.nortavex.Models.EHSAwarenessModel;
import com.nortavex.Models.EHSProgramProgramModel;
import com.nortavex.Models.ProgramManger;
import com.nortavex.Models.UsersData;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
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
 * Extends BaseActivity and reads and writes its inherited members (BASE_URL, projects, permission,
 * projectList, loadingDialog, baseLayout, dismissDialog, snackbar, tittleText, mDrawerLayout).
 * onCreate fills them from the launching intent before any request uses BASE_URL.
 */
public class EHSAwarenessAfterActivity extends BaseActivity {
    /**
     * Record passed in under the "data" extra; null means there is no earlier record. Its presence
     * decides the submitted status (3 with a record, 4 without) and whether setData locks the
     * program type. It also decides the ehsProgramPart1Id and notificationPmEmpId values: the
     * record's own, else "0".
     */
    EHSAwarenessModel ehsAwarenessModel=null;
    /**
     * Awardee reasons from getAwardeeReasonList. The list is handed by reference to every
     * AwardeeAdapter and StaffAdapter built in addAwardee and addStaffAwardee, and it stays null
     * until that request starts.
     */
    List<EHSProgramAwardeeReasonModel> ehsProgramAwardeeReasonModelList;
    RecyclerView recycler_view_awardee_staff_name;
    /**
     * Program types from getProgramList, offered as suggestions in program_type_auto.
     */
    List<EHSProgramProgramModel> ehsProgramProgramModelList;
    Button add_staff_btn;
    Button remove_staff_btn;
    Button remove_worker_btn;
    Button add_worker_btn;
    RecyclerView recycler_view_create_img;
    /**
     * Rows of the staff awardee section. The same list object is passed to each new StaffAdapter,
     * and removeStaffAwardee reads its size to find the last row.
     */
    List<EHSAwardeeModel> ehsStaffAwardeeModelList;
    /**
     * Rows of the worker awardee section, shared with each AwardeeAdapter in the same way the
     * staff list is shared with StaffAdapter.
     */
    List<EHSAwardeeModel> ehsAwardeeModelList;
    TextView pm_remarks_txt;
    TextView cost_proposed_by_pm_txt;
    TextView remarks_txt;
    TextView cost_proposed_txt;
    TextView event_description_txt;
    TextView program_type_txt;
    TextView tv_pm_print;
    RecyclerView recycler_view_pm;
    CardView card_view_approver;
    CardView card_view_creator;
    RecyclerView recycler_view_awardee_name;

    AutoCompleteTextView program_type_auto;
    Button final_submit_btn;
    TextInputEditText actual_expense_tet;
    TextInputEditText agenda_tet;
    TextInputEditText description_tet;

    BottomSheetDialog fileDialog;
    LinearLayout ll_documents, ll_camera, ll_gallery;
    /**
     * Passed to withRequestCode() in dispatchSelectPictureIntentForDocument(), so
     * onActivityResult() can tell picked documents apart from camera (3300) and gallery (3000)
     * results.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 1;

    /**
     * One entry per attachment, holding its Base64 content and file name; button_click turns each
     * entry into one object of the multipleAttachement parameter. Entries are added in step with
     * arrFilePath, so index k in both lists describes the same attachment.
     */
    private ArrayList<Base64ImgModel> arr_image_string;
    /**
     * Display paths for the attachment strip in recycler_view; a fresh FilePathAdapter over this
     * list is set after every addition.
     */
    ArrayList<String> arrFilePath;
    FilePathAdapter filePathAdapter;
    RecyclerView recycler_view;
    ImageView camera;
    /**
     * Target file the camera writes into. dispatchTakePictureIntent2 sets it and the 3300 branch
     * of onActivityResult reads it back, so it must keep its value between the two calls.
     */
    File outFile;
    /**
     * Last file chosen through the file picker; for images it is replaced by the compressed copy
     * before encoding.
     */
    File file;
    AwardeeAdapter awardeeAdapter;
    StaffAdapter staffAdapter;
    String sel_awardee = "";
    /**
     * Base64 text of the most recent attachment; each branch of onActivityResult copies it into a
     * new Base64ImgModel right away.
     */
    String file_string = "";
    TextView program_type_after_txt;
    /**
     * Program type id sent as ehsProgramtypeMasterId. It is set either from the passed record in
     * setData or from the suggestion the user taps. Typing text without picking a suggestion
     * leaves it unchanged, and button_click refuses to submit while it is empty.
     */
    String ehs_program_id = "";
    /**
     * Index of the worker awardee row that opened the employee dialog; showDialog1 stores it and
     * selEmpList writes the chosen employee back into that row.
     */
    int posi = 0;
    /**
     * Vendors loaded by getVendors and handed to each StaffAdapter; getVendors replaces it with a
     * new empty list each time it starts.
     */
    List<Vendor> vendorList;
    /**
     * Built from BASE_URL just before the POST in button_click and printed again inside the
     * response listener.
     */
    String CREATE_URL = "";
    LinearLayoutManager mLayoutManager;
    /**
     * Employees from the siteLeadList array. It is assigned only in getAreaGetEmployeeDetails,
     * which runs when the employee dialog opens, so adapters built in addAwardee or
     * addStaffAwardee before that point receive null.
     */
    ArrayList<UsersData> engineerList;
    private String TAG = this.getClass().getSimpleName();
    RecyclerView employeerecyclerView;
    /**
     * Full-screen employee search dialog, recreated on every showDialog1 call and dismissed by
     * selEmpList.
     */
    Dialog employeedialog;
    Button submit_btn;
    ProgressBar progressBarn;
    Users users;

    /**
     * Filterable list inside the employee dialog. It remains null until an employee fetch returns
     * at least one entry, which is why the search listener checks it first.
     */
    AwardeeEmpAdapter awardeeEmpAdapter;
    /**
     * Project id sent with the follow-up. It comes from the notification extras when the screen
     * was opened from a notification, otherwise from the passed Projects object.
     */
    String projectId = "";
    /**
     * Set only on the notification path and passed on to NotificationReceivedActivity after a
     * successful save.
     */
    String androidUrl = "";
    /**
     * Full path of the pending camera image, added to arrFilePath once the capture has been
     * encoded.
     */
    private String file_path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The screen's layout is inflated without a parent and inserted as the first child of the
        // inherited drawer layout, so the drawer from BaseActivity stays around it.
        View contentView = inflater.inflate(R.layout.activity_ehs_awareness_after, null, false);
        mDrawerLayout.addView(contentView, 0);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // BASE_URL keeps its current value when the extra is absent.
            BASE_URL=bundle.getString("BASE_URL",BASE_URL);
            projects=(Projects) bundle.getSerializable("projects");
            users=(Users) bundle.getSerializable("users");
            // The record is optional; leaving ehsAwarenessModel null puts the form in new-entry
            // mode.
            if(bundle.getSerializable("data")!=null){
                ehsAwarenessModel=(EHSAwarenessModel)bundle.getSerializable("data");

            }
            projectList=(ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission=(Permission) bundle.getSerializable("permission");

            // A non-null fromNotification extra selects the notification path, which carries
            // projectId and androidUrl as plain strings. Any other launch reads the id from the
            // Projects object, which must then be present.
            if (bundle.getString("fromNotification") != null) {
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");


            } else {
                projectId = projects.getProjectId();

            }
        }

        tittleText.setText(getResources().getString(R.string.ehs_awareness));
        // initialize must run before the listeners below are attached, because it assigns every
        // button, the file sheet and its three rows.
        initialize();
        final_submit_btn.setOnClickListener(v -> {
            button_click();
        });
        // The camera icon only opens the bottom sheet; one of its three rows chooses the actual
        // source.
        camera.setOnClickListener(v -> {
            fileDialog.show();

        });


        // Each sheet row closes the sheet first and then calls permissions with its flag: 0 for
        // documents, 1 for the camera, 2 for the gallery.
        ll_documents.setOnClickListener(v -> {


            if (fileDialog != null && fileDialog.isShowing()) {
                fileDialog.dismiss();
            }

            permissions(0);
        });


        ll_camera.setOnClickListener(v -> {

            if (fileDialog != null && fileDialog.isShowing()) {
                fileDialog.dismiss();
            }

            permissions(1);
        });

        ll_gallery.setOnClickListener(v -> {

            if (fileDialog != null && fileDialog.isShowing()) {
                fileDialog.dismiss();
            }

            permissions(2);


        });
        // The add and remove buttons act on the last row of the worker list; the staff pair below
        // does the same on the staff list.
        add_worker_btn.setOnClickListener(v -> {
            addAwardee();
        });
        remove_worker_btn.setOnClickListener(v -> {
            removeAwardee();
        });
        add_staff_btn.setOnClickListener(v -> {
            addStaffAwardee();
        });
        remove_staff_btn.setOnClickListener(v -> {
            removeStaffAwardee();
        });
    }

    /**
     * Checks the runtime permissions a source needs and opens the source only when they are
     * already granted; otherwise it requests them and returns. Flag 1 opens the camera, 0 the file
     * picker, and any other value the gallery.
     */
    private void permissions(int img_flag) {
        if (img_flag == 1) {
            // The two check results are added together. PERMISSION_GRANTED is 0 and
            // PERMISSION_DENIED is -1, so the sum is 0 only when storage write and camera are both
            // granted; a sum of -1 or -2 sends the request instead.
            if (ContextCompat.checkSelfPermission(EHSAwarenessAfterActivity.this,

                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(
                    EHSAwarenessAfterActivity.this, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED) {

                String[] PERMISSIONS = {Manifest.permission.CAMERA
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The camera request uses code 3200 and also asks for read storage, which the
                // check above does not test.
                ActivityCompat.requestPermissions(
                        EHSAwarenessAfterActivity.this,
                        PERMISSIONS,
                        3200
                );

            } else {
                dispatchTakePictureIntent2();

            }
        } else if (img_flag == 0) {
            // Documents and gallery share the read-storage check and request code 3100, so a
            // result for 3100 does not tell which of the two was chosen.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                {
                    String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

                    ActivityCompat.requestPermissions(EHSAwarenessAfterActivity.this, PERMISSIONS, 3100);


                }

            } else {
                dispatchSelectPictureIntentForDocument();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

                ActivityCompat.requestPermissions(EHSAwarenessAfterActivity.this, PERMISSIONS, 3100);


            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Starts an image picker whose result returns with request code 3000; onActivityResult
     * resolves it to a file path.
     */
    private void dispatchSelectPictureIntent() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        galleryIntent.putExtra("return-data", true);
        startActivityForResult(galleryIntent, 3000);
    }

    /**
     * Opens the file browser. Hidden files are listed and the close menu is shown. The result path
     * arrives under "result_file_path" with FILE_PICKER_REQUEST_CODE.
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
     * Validates the form, builds the JSON arrays for worker awardees, staff awardees and
     * attachments, and posts them to followupEhsProgram. Checks stop at the first failure, which
     * is reported in a snackbar, and no request is sent until every check passes.
     */
    private void button_click() {
        String actual_expense = actual_expense_tet.getText().toString();
        String agenda = agenda_tet.getText().toString();
        String desc = description_tet.getText().toString();

        // Checks run in this order: typed program type, resolved program id, actual expense,
        // agenda, description.
        if (program_type_auto.getText().toString() == null || program_type_auto.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Program Type Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (ehs_program_id == null || ehs_program_id.isEmpty()) {
            // Text in the field is not enough. This check also needs ehs_program_id, which only a
            // picked suggestion or setData assigns, and it reports the same message as the
            // empty-text check.
            Snackbar snackbar = Snackbar.make(baseLayout, "Program Type Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (actual_expense == null || actual_expense.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Actual Expense Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (agenda == null || agenda.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Agenda Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (desc == null || desc.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Description Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else {
            // Cleared by the first invalid awardee row; later sections and the request itself are
            // skipped while it is false.
            boolean obj_flag = true;
            JSONArray awardeeJsonArray = new JSONArray();
            // With no AwardeeAdapter, meaning no worker row was ever added, the worker array stays
            // empty and is sent as [].
            if (awardeeAdapter != null) {
                List<EHSAwardeeModel> arrayListData = awardeeAdapter.getArrayListData();
                if (awardeeAdapter.getArrayListData() != null) {
                    for (EHSAwardeeModel data : arrayListData) {
                        String sel_emp_id = data.getSel_emp_id();
                        String awardee_reason_id = data.getAwardee_reason_id();
                        String remarks = data.getRemarks();

                        // Each worker row needs an employee id and then a reason id; remarks are
                        // sent as they are. The first row missing either value stops the loop with
                        // break, so rows after it are not checked.
                        if (sel_emp_id != null && !sel_emp_id.isEmpty()) {
                            if (awardee_reason_id != null && !awardee_reason_id.isEmpty()) {
                                JSONObject object = new JSONObject();
                                try {
                                    // A JSONException here only prints the trace and drops this
                                    // row; submission continues.
                                    object.put("empId", sel_emp_id);
                                    object.put("awrdeeId", awardee_reason_id);
                                    object.put("remarks", remarks);
                                    awardeeJsonArray.put(object);

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                            } else {
                                Snackbar snackbar = Snackbar.make(baseLayout, "Select Reason!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.show();
                                obj_flag = false;
                                break;
                            }

                        } else {
                            Snackbar snackbar = Snackbar.make(baseLayout, "Select Awardee Name!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.show();
                            obj_flag = false;
                            break;


                        }

                    }
                }

            }
            // Staff rows are checked only if every worker row passed.
            JSONArray staffJsonArray = new JSONArray();
            if (obj_flag) {
                if (staffAdapter != null) {
                    List<EHSAwardeeModel> arrayListData = staffAdapter.getArrayListData();
                    if (staffAdapter.getArrayListData() != null) {
                        for (EHSAwardeeModel data : arrayListData) {
                            String sel_emp_name = data.getSel_emp_name();
                            String awardee_reason_id = data.getAwardee_reason_id();
                            String remarks = data.getRemarks();
                            String contractor_id = data.getContractor_id();

                            // Staff rows carry a typed name instead of an employee id and also
                            // need a vendor. The checks run name, then vendor, then reason, so a
                            // row with a name and a reason but no vendor stops at "Select
                            // Vendor!".
                            if (sel_emp_name != null && !sel_emp_name.isEmpty()) {
                                if (contractor_id != null && !contractor_id.isEmpty()) {

                                    if (awardee_reason_id != null && !awardee_reason_id.isEmpty()) {
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("staffName", sel_emp_name);
                                            object.put("awrdeeId", awardee_reason_id);
                                            object.put("remarks", remarks);
                                            object.put("contractor", contractor_id);

                                            staffJsonArray.put(object);

                                        } catch (JSONException e) {
                                            e.printStackTrace();

                                        }
                                    } else {
                                        Snackbar snackbar = Snackbar.make(baseLayout, "Select Reason!", Snackbar.LENGTH_SHORT);
                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                        snackbar.show();
                                        obj_flag = false;
                                        break;
                                    }

                                } else {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "Select Vendor!", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                    snackbar.show();
                                    obj_flag = false;
                                    break;
                                }
                            } else {
                                Snackbar snackbar = Snackbar.make(baseLayout, " Awardee Name could not be blank!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.show();
                                obj_flag = false;
                                break;


                            }

                        }
                    }

                }
            }

            // Attachments are encoded only after all rows pass; an empty arr_image_string yields
            // [].
            if (obj_flag) {
                JSONArray ImgjsonArray = new JSONArray();
                for (int k = 0; k < arr_image_string.size(); k++) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("file", arr_image_string.get(k).getBase_64());
                        // Each name is the employee id, then a 14-digit yyyyMMddHHmmss stamp taken
                        // at submission, then the stored file name. For employee id E and
                        // photo.jpg, the result is E, the fourteen digits, then photo.jpg.
                        object.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + arr_image_string.get(k).getFile_name());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ImgjsonArray.put(object);
                }
                CREATE_URL = BASE_URL + "followupEhsProgram";
                // Every outcome below dismisses the dialog shown here: success, a non-success
                // status, a parse failure and a network error.
                loadingDialog.show();
                StringRequest request = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();

                            // The body must be JSON with a status field. Any exception in this
                            // block, including a missing field or a failure while starting the
                            // next screen, ends in the "An error occurred!" snackbar.
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Success is judged by the status field alone, compared without regard
                            // to case.
                            if (status.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Bundle extras = getIntent().getExtras();
                                Intent intent = null;

                                Bundle bundle = new Bundle();
                                if (extras != null) {
                                    // A launch from a notification returns to
                                    // NotificationReceivedActivity with the project id and URL.
                                    // Otherwise the dashboard opens with CLEAR_TOP and NEW_TASK,
                                    // which removes activities above an existing dashboard
                                    // instance.
                                    if (extras.getString("fromNotification") != null) {
                                        intent = new Intent(EHSAwarenessAfterActivity.this, NotificationReceivedActivity.class);

                                        bundle.putString("projectId", projectId);
                                        bundle.putString("androidUrl", androidUrl);


                                    } else {
                                        intent = new Intent(EHSAwarenessAfterActivity.this, EHSAwarenessDashboardActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                                    }
                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);


                                // The session objects received at launch are forwarded, so the
                                // next screen gets the same project, user, permission set, project
                                // list and base URL.
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission",permission);
                                bundle.putSerializable("projectlist",projectList);
                                bundle.putString("BASE_URL",BASE_URL);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                Toast.makeText(EHSAwarenessAfterActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                            } else {
                                // Any other status keeps the user on the form with all entries
                                // intact, so the submission can be repeated.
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
                    // Timeouts and HTTP errors land here; with zero retries set below, one failure
                    // is final.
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
                    // Volley calls this when it builds the form-encoded body. It reads the values
                    // captured when the button was pressed, not later edits.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        // Without a passed record, both the part-1 id and the PM employee id are
                        // sent as "0".
                        if(ehsAwarenessModel!=null){
                            params.put("ehsProgramPart1Id", ehsAwarenessModel.getEhs_program_part1_id());
                        }
                        else{
                            params.put("ehsProgramPart1Id", "0");
                        }
                        params.put("ehsProgramtypeMasterId", ehs_program_id);
                        params.put("actualExpense", actual_expense);
                        params.put("agenda", agenda);
                        params.put("desc", desc);
                        if(ehsAwarenessModel!=null){
                            params.put("notificationPmEmpId", ehsAwarenessModel.getPm_emp_id());
                        }else{
                            params.put("notificationPmEmpId","0");
                        }

                        // Status 3 is sent for a follow-up of a passed record and 4 for a new
                        // entry.
                        if(ehsAwarenessModel!=null){
                            params.put("status", "3");
                        }
                        else{
                            params.put("status", "4");
                        }
                        params.put("createdBy", users.getEmployee_id());
                        params.put("projectId", projectId);
                        // The three arrays travel as JSON text inside ordinary form fields.
                        params.put("empAwadee", awardeeJsonArray.toString());
                        params.put("staffAwadee", staffJsonArray.toString());
                        params.put("multipleAttachement", ImgjsonArray.toString());

                        System.out.println("Update PARAMS:::::::" + params.toString());
                        return params;
                    }
                };
                // An 18000 ms timeout with 0 retries means the POST is attempted only once.
                request.setRetryPolicy(new DefaultRetryPolicy(
                        18000,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // A new queue is created for each submission; clearing its cache right after
                // adding affects only that queue.
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                requestQueue.add(request);
                requestQueue.getCache().clear();
            }


        }
    }

    /**
     * Prepares a timestamped JPEG file in BaseProductAllImage under the public Pictures folder and
     * asks the camera app to write the photo there. The result arrives with request code 3300.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File newdir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // The yyyyMMddHHmmss pattern names files to the second, so two captures within the same
        // second get the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());


        String path = newdir.getPath() + File.separator + timeStamp + ".jpg";
        file_path = path;
        outFile = new File(path);
        // The parent folder and an empty file are created first so FileProvider can issue a
        // content URI for the file; an IOException here is only printed.
        if (!outFile.exists()) {
            File wallpaperDirectory = outFile.getParentFile();
            wallpaperDirectory.mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String filepath = outFile.toString();


        // The authority must equal the package name plus ".provider", as declared for the
        // FileProvider in the manifest. The folder must also be covered by its path configuration,
        // or getUriForFile throws.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(takePictureIntent, 3300);

    }

    /**
     * Removes the last staff row. With no StaffAdapter or an empty list, it only shows "Please Add
     * Awardee!".
     */
    private void removeStaffAwardee() {
        if (staffAdapter != null) {
            int size = ehsStaffAwardeeModelList.size();
            if (size > 0) {


                // The index comes from the activity's list, the same object given to the adapter,
                // so size - 1 names the newest row; with three rows, index 2 is removed.
                staffAdapter.removeView(size - 1);
            } else {
                Snackbar snackbar = Snackbar.make(baseLayout, "Please Add Awardee!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));

                }

                snackbar.show();
            }

        } else {
            Snackbar snackbar = Snackbar.make(baseLayout, "Please Add Awardee!", Snackbar.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));

            }

            snackbar.show();
        }
    }

    /**
     * Worker counterpart of removeStaffAwardee, using the list shared with AwardeeAdapter.
     */
    private void removeAwardee() {
        if (awardeeAdapter != null) {
            int size = ehsAwardeeModelList.size();
            if (size > 0) {
                awardeeAdapter.removeView(size - 1);
            } else {
                Snackbar snackbar = Snackbar.make(baseLayout, "Please Add Awardee!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));

                }

                snackbar.show();
            }

        } else {
            Snackbar snackbar = Snackbar.make(baseLayout, "Please Add Awardee!", Snackbar.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));

            }

            snackbar.show();
        }
    }

    /**
     * Appends an empty row and sets a new adapter over the whole list, so the view is rebuilt
     * rather than notified of one insertion. The adapter receives the employee and reason lists as
     * they are at the moment of the call.
     */
    private void addAwardee() {
        EHSAwardeeModel model = new EHSAwardeeModel();
        model.setId("");
        model.setName("");
        ehsAwardeeModelList.add(model);
        awardeeAdapter = new AwardeeAdapter(EHSAwarenessAfterActivity.this, engineerList, ehsAwardeeModelList, ehsProgramAwardeeReasonModelList);
        recycler_view_awardee_name.setAdapter(awardeeAdapter);
    }

    /**
     * Works like addAwardee for staff rows. StaffAdapter also receives vendorList, for the vendor
     * choice that each staff row needs at submission.
     */
    private void addStaffAwardee() {
        EHSAwardeeModel model = new EHSAwardeeModel();
        model.setId("");
        model.setName("");
        ehsStaffAwardeeModelList.add(model);
        staffAdapter = new StaffAdapter(EHSAwarenessAfterActivity.this, engineerList, ehsStaffAwardeeModelList, vendorList, ehsProgramAwardeeReasonModelList);
        recycler_view_awardee_staff_name.setAdapter(staffAdapter);
    }

    /**
     * Opens the full-screen employee search for the worker row at pos. The employee list is
     * fetched again on every opening, and typing in the search box filters it once it has loaded.
     * The chosen employee comes back through selEmpList.
     */
    public void showDialog1(int pos) {
        posi = pos;

        employeedialog = new Dialog(EHSAwarenessAfterActivity.this);
        Window window = employeedialog.getWindow();
        // requestFeature must run before setContentView; Android throws if the title feature is
        // changed after content is set.
        employeedialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        employeedialog.setContentView(R.layout.dialog_awardee_recylerview_layout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        employeerecyclerView = employeedialog.findViewById(R.id.serchpersonRecyler);
        submit_btn = employeedialog.findViewById(R.id.submit_btn);


        employeedialog.setCancelable(true);
        progressBarn = employeedialog.findViewById(R.id.my_progresss);

        SearchView searchView = (SearchView) employeedialog.findViewById(R.id.searchView);
        mLayoutManager = new LinearLayoutManager(EHSAwarenessAfterActivity.this);
        employeerecyclerView.setLayoutManager(mLayoutManager);
        employeerecyclerView.setHasFixedSize(true);

        // The fetch fills the recycler view asynchronously; until it returns, the dialog shows an
        // empty list.
        getAreaGetEmployeeDetails();


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                Log.e(TAG, "newText=" + newText);

                // Filtering is skipped while the adapter is missing, so text typed before the list
                // arrives filters nothing.
                if (awardeeEmpAdapter != null) {
                    awardeeEmpAdapter.getFilter().filter(newText);
                }

                return false;
            }
        });

        employeedialog.show();
    }

    /**
     * Closes the employee dialog and writes the choice into the worker row remembered in posi. The
     * displayed text is the name followed by api_cont_id in parentheses: contractor_data "A",
     * cont_id "5" and api_cont_id "7" give the row "A(7)" with id "5".
     */
    public void selEmpList(String contractor_data, String cont_id, String api_cont_id) {
        if (employeedialog != null) {
            employeedialog.dismiss();
        }
        awardeeAdapter.updateList(contractor_data + "(" + api_cont_id + ")", cont_id, posi);

    }

    /**
     * Binds all views and creates the file sheet, the loading dialog and the empty lists. It then
     * fills the read-only data and starts the network chain. The lists must exist before setData
     * runs and before any add button is used.
     */
    private void initialize() {
        program_type_after_txt = (TextView) findViewById(R.id.program_type_after_txt);
        tv_pm_print = findViewById(R.id.tv_pm_print);
        recycler_view_pm = (RecyclerView) findViewById(R.id.recycler_view_pm);
        recycler_view_pm.setLayoutManager(new LinearLayoutManager(EHSAwarenessAfterActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_create_img = (RecyclerView) findViewById(R.id.recycler_view_create);
        recycler_view_create_img.setLayoutManager(new LinearLayoutManager(EHSAwarenessAfterActivity.this, LinearLayoutManager.HORIZONTAL, false));
        card_view_approver = (CardView) findViewById(R.id.card_view_approver);
        card_view_creator = (CardView) findViewById(R.id.card_view_creator);
        pm_remarks_txt = findViewById(R.id.pm_remarks_txt);
        cost_proposed_by_pm_txt = findViewById(R.id.cost_proposed_by_pm_txt);
        remarks_txt = findViewById(R.id.remarks_txt);

        cost_proposed_txt = findViewById(R.id.cost_proposed_txt);
        event_description_txt = findViewById(R.id.event_description_txt);
        program_type_txt = findViewById(R.id.program_type_txt);
        final_submit_btn = findViewById(R.id.submit_btn);
        description_tet = findViewById(R.id.description_tet);
        actual_expense_tet = findViewById(R.id.actual_expense_tet);
        agenda_tet = findViewById(R.id.agenda_tet);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        arrFilePath = new ArrayList<>();
        program_type_auto = findViewById(R.id.program_type_auto);
        fileDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.filter_bottom_info_file_upload, null);
        ll_documents = view.findViewById(R.id.ll_documents);
        ll_camera = view.findViewById(R.id.ll_camera);
        ll_gallery = view.findViewById(R.id.ll_gallery);
        // The loading dialog is created here because getVendors shows it at once; the user can
        // cancel it.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
       arr_image_string=new ArrayList<>();
        fileDialog.setContentView(view);

        camera = findViewById(R.id.capturepicture);


        recycler_view_awardee_staff_name = findViewById(R.id.recycler_view_awardee_staff_name);
        recycler_view_awardee_staff_name.setNestedScrollingEnabled(false);
        recycler_view_awardee_staff_name.setLayoutManager(new LinearLayoutManager(this));
        ehsStaffAwardeeModelList = new ArrayList<>();

        add_staff_btn = findViewById(R.id.add_staff_btn);
        remove_staff_btn = findViewById(R.id.remove_staff_btn);

        remove_worker_btn = findViewById(R.id.remove_worker_btn);
        add_worker_btn = findViewById(R.id.add_worker_btn);


        ehsAwardeeModelList = new ArrayList<>();
        recycler_view_awardee_name = findViewById(R.id.recycler_view_awardee_name);
        recycler_view_awardee_name.setNestedScrollingEnabled(false);
        recycler_view_awardee_name.setLayoutManager(new LinearLayoutManager(this));


       // setData runs before getVendors, so ehs_program_id is already fixed when a record was
       // passed. getVendors then starts the chain of vendors, then reasons, then program types.
       setData();
        getVendors();


    }

    /**
     * Puts the form in follow-up or new-entry mode according to ehsAwarenessModel. With a record,
     * the program type field is prefilled and locked, and the creator and PM cards show the
     * record's text and its two attachment lists. Without one, the field is editable and those
     * cards are hidden.
     */
    private void setData() {
        if(ehsAwarenessModel!=null){
            program_type_auto.setEnabled(false);
            program_type_auto.setFocusable(false);
            program_type_auto.setClickable(false);
           // Setting the id here lets button_click pass both program checks without any suggestion
           // being picked.
           ehs_program_id=ehsAwarenessModel.getEhs_program_type_master_id();
            tv_pm_print.setVisibility(View.VISIBLE);
            card_view_creator.setVisibility(View.VISIBLE);
            card_view_approver.setVisibility(View.VISIBLE);
            program_type_auto.setText(ehsAwarenessModel.getEhs_program_type_master_name());
            FilePathAdapter filePathAdapter = new FilePathAdapter(this, ehsAwarenessModel.getArrCreatorImg());
            recycler_view_create_img.setAdapter(filePathAdapter);
            FilePathAdapter filePathAdapter1 = new FilePathAdapter(this, ehsAwarenessModel.getArrApprovalImg());
            recycler_view_pm.setAdapter(filePathAdapter1);
            program_type_txt.setText(ehsAwarenessModel.getEhs_program_type_master_name());
            event_description_txt.setText(ehsAwarenessModel.getEvent_desc());

            cost_proposed_txt.setText(ehsAwarenessModel.getCost_proposed());
            remarks_txt.setText(ehsAwarenessModel.getRemarks());
            cost_proposed_by_pm_txt.setText(ehsAwarenessModel.getCost_proposed_by_pm());
            pm_remarks_txt.setText(ehsAwarenessModel.getPm_remarks());
        }
        else{
            program_type_auto.setFocusable(true);
            program_type_auto.setClickable(true);
            program_type_auto.setEnabled(true);
            tv_pm_print.setVisibility(View.GONE);
            card_view_creator.setVisibility(View.GONE);
            card_view_approver.setVisibility(View.GONE);
        }

    }

    /**
     * First step of the loading chain. It shows the loading dialog, fills vendorList from the
     * Vendor array and then calls getAwardeeReasonList; the dialog stays open until getProgramList
     * finishes.
     */
    public void getVendors() {
        loadingDialog.show();
        vendorList = new ArrayList<>();
        // Requires projects to be non-null; the companyid value is fixed in the URL.
        final String VENDOR_URL = BASE_URL + "Vendor?companyid=" + 3 + "&projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Vendor");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Vendor vendor = new Vendor();
                            // Missing fields fall back to "0" for the id and "" for the name, so
                            // one vendor is added for every array element.
                            vendor.setVendorId(object.optString("vendorId", "0"));
                            vendor.setVendorName(object.optString("name", ""));
                            vendor.setProjectId(projects.getProjectId());
                            vendorList.add(vendor);
                        }
                        System.out.println("VendorList:::::" + vendorList.size());
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));

                        }

                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));

                    }

                    snackbar.show();
                }
                // Runs after success, a non-success status and a parse error alike; only a network
                // error ends the chain here.
                getAwardeeReasonList();


            }
        }, new Response.ErrorListener() {
            // After a network error the dialog is closed, and the reason and program lists are
            // never requested.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());


                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));

                }

                snackbar.show();

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(EHSAwarenessAfterActivity.this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads the project's employees into engineerList and shows them in the employee dialog. Only
     * the siteLeadList array feeds the dialog, and each entry is labelled name(code), with the
     * code also used as the username.
     */
    private void getAreaGetEmployeeDetails() {
        // Each call assigns a new list, so adapters built earlier keep the list they were given.
        engineerList = new ArrayList<>();
        final String URL = BASE_URL + "getEmployeeListBySearchParam?projectId=" + projects.projectId;
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("siteLeadList");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String emp_id = jsonObject.optString("fld_emp_id");
                            String emp_name = jsonObject.optString("fld_emp_name");
                            String emp_code = jsonObject.optString("fld_e_code");
                            UsersData usermodel = new UsersData();

                            usermodel.setName(emp_name);
                            usermodel.setEmployee_id(emp_id);
                            usermodel.setEng_code(emp_code);
                            usermodel.setUsername(emp_code);
                            // For name N and code 42 the label is "N(42)".
                            usermodel.setEmp_name_username(emp_name + "(" + emp_code + ")");
                            usermodel.setproject_id(projects.getProjectId());
                            engineerList.add(usermodel);

                        }
                        // An empty result leaves the dialog's recycler without an adapter, and
                        // awardeeEmpAdapter keeps whatever an earlier call set.
                        if (engineerList.size() > 0) {
                            awardeeEmpAdapter = new AwardeeEmpAdapter(EHSAwarenessAfterActivity.this, engineerList);
                            employeerecyclerView.setAdapter(awardeeEmpAdapter);
                        }
                        JSONArray jsonArray1 = object.getJSONArray("projectManagerList");

                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject = jsonArray1.getJSONObject(i);
                            String emp_id = jsonObject.optString("fld_emp_id");
                            String emp_name = jsonObject.optString("fld_emp_name");
                            String emp_code = jsonObject.optString("fld_e_code");
                            ProgramManger m_model = new ProgramManger();
                            m_model.setName(emp_name);
                            m_model.setEmp_ID(Integer.parseInt(emp_id));
                            m_model.setEmp_code(emp_code);
                            m_model.setEmp_name_username(emp_name + "(" + emp_code + ")");
                            m_model.setProject_Id(projects.getProjectId());

                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!",
                                Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(
                                getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(
                                getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!",
                            Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(
                            getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(
                            getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!",
                        Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(
                        getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(
                        getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }

        });
        // 180000 ms timeout with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses the application context, so the queue is not tied to this activity's lifetime.
        RequestQueue mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        mRequestQueue.add(request);
        mRequestQueue.getCache().clear();
    }

    /**
     * Second step of the chain. It fills ehsProgramAwardeeReasonModelList with reason id and
     * description pairs and then calls getProgramList.
     */
    private void getAwardeeReasonList() {
        // The new list is assigned before the request is sent and filled in place when it returns.
        // An adapter created in the meantime therefore sees the entries appear in the same list
        // object.
        ehsProgramAwardeeReasonModelList = new ArrayList<>();
        final String URL = BASE_URL + "getEhsProgramRewardList";
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String ehs_program_reason_award_master_id = jsonObject.optString("fld_ehs_program_reason_award_master_id");
                            String reason_awardee_name = jsonObject.optString("fld_desc");
                            EHSProgramAwardeeReasonModel model = new EHSProgramAwardeeReasonModel();
                            model.setAwardee_reason_id(ehs_program_reason_award_master_id);
                            model.setReason_awardee_name(reason_awardee_name);

                            ehsProgramAwardeeReasonModelList.add(model);


                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!",
                                Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(
                                getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(
                                getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                    // Reached after success and after a non-success status, but not after an
                    // exception or a network error; in those cases program types are never loaded.
                    getProgramList();

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!",
                            Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(
                            getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(
                            getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!",
                        Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(
                        getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(
                        getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }

        });
        request.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        mRequestQueue.add(request);
        mRequestQueue.getCache().clear();
    }

    /**
     * Last step of the chain. It loads program types into the autocomplete field and closes the
     * loading dialog that getVendors opened.
     */
    private void getProgramList() {

        ehsProgramProgramModelList = new ArrayList<>();
        final String URL = BASE_URL + "getEhsProgramList";
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // This local shadows the field of the same name; only the click
                            // listener below assigns the field.
                            String ehs_program_id = jsonObject.optString("fld_ehs_program_type_master_id");
                            String program_name = jsonObject.optString("fld_desc");
                            EHSProgramProgramModel model = new EHSProgramProgramModel();
                            model.setProgram_id(ehs_program_id);
                            model.setProgram_name(program_name);
                            ehsProgramProgramModelList.add(model);


                        }
                        if (ehsProgramProgramModelList.size() > 0) {
                            // ArrayAdapter shows each item's toString(), so EHSProgramProgramModel
                            // supplies the suggestion text.
                            ArrayAdapter<EHSProgramProgramModel> adapter = new ArrayAdapter<EHSProgramProgramModel>(EHSAwarenessAfterActivity.this, R.layout.autocomplete_custom, ehsProgramProgramModelList);
                            // Suggestions appear after one typed character.
                            program_type_auto.setThreshold(1);
                            program_type_auto.setAdapter(adapter);
                        }

                        // Picking a suggestion is the only way to set ehs_program_id in new-entry
                        // mode. The listener is set even when the list came back empty.
                        program_type_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                EHSProgramProgramModel item = (EHSProgramProgramModel) parent.getItemAtPosition(position);
                                ehs_program_id = item.getProgram_id();

                            }
                        });


                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!",
                                Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(
                                getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(
                                getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                    // Closes the dialog from getVendors after either status outcome.
                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!",
                            Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(
                            getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(
                            getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!",
                        Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(
                        getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(
                        getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }

        });
        request.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        mRequestQueue.add(request);
        mRequestQueue.getCache().clear();
    }
    /**
     * Handles results for the camera (3300), the file picker (FILE_PICKER_REQUEST_CODE) and the
     * gallery (3000); cancelled results and other codes do nothing. Each successful branch appends
     * one entry to arr_image_string and one path to arrFilePath, then rebuilds the attachment
     * strip.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo is already written to outFile, so the intent data is not read.
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            loadingDialog.show();

            // Encoding waits 3000 ms on a handler bound to the main thread after the loading
            // dialog is shown. The dialog closes after encoding, or when an error is caught.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Compressor.getDefault scales and compresses the saved JPEG into a
                        // bitmap.
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);

                        Log.e(TAG, "file_name=" + outFile.getName());

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            // The bitmap is re-encoded as PNG. PNG is lossless, so the quality
                            // value 100 has no effect, and the bytes can exceed the size of the
                            // JPEG on disk.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] imageBytes = baos.toByteArray();
                            // NO_WRAP omits line breaks, so the text fits in a JSON string as a
                            // single line.
                            file_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(file_string);
                            base64ImgModel.setFile_name(outFile.getName());
                            // The submitted name comes from outFile and the displayed path from
                            // file_path; dispatchTakePictureIntent2 set both together.
                            arr_image_string.add(base64ImgModel);
                            arrFilePath.add(file_path);
                            recycler_view.setVisibility(View.VISIBLE);
                            filePathAdapter = new FilePathAdapter(EHSAwarenessAfterActivity.this, arrFilePath);
                            recycler_view.setAdapter(filePathAdapter);
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }

                        }
                    } catch (OutOfMemoryError e) {
                        // An OutOfMemoryError while decoding is caught separately, so the user
                        // sees "Large Image" and the attachment is skipped.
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
            // The picker returns an absolute path under result_file_path; a null path or a file
            // that no longer exists adds nothing.
            String filePath = data.getStringExtra("result_file_path");
            if (filePath != null) {
                file = new File(filePath);
                if (!file.exists())
                    return;

                try {

                    Log.e(TAG, "file_path=" + filePath);
                    // Only png, jpg and jpeg extensions, compared without regard to case, are
                    // compressed first. Other files are encoded byte for byte by
                    // Constants.encodeFileToBase64Binary. For report.pdf the raw file is sent; for
                    // photo.JPG the compressed copy is sent.
                    if (Constants.getExt(filePath).equalsIgnoreCase("png")
                            || Constants.getExt(filePath).equalsIgnoreCase("jpg")
                            || Constants.getExt(filePath).equalsIgnoreCase("jpeg")) {

                        file = Compressor.getDefault(getApplicationContext()).compressToFile(file);

                    }
                    file_string = Constants.encodeFileToBase64Binary(file);

                    Base64ImgModel base64ImgModel = new Base64ImgModel();
                    base64ImgModel.setBase_64(file_string);
                    // The submitted name is taken from the possibly compressed file, while
                    // arrFilePath keeps the path the user picked.
                    base64ImgModel.setFile_name(file.getName());
                    arr_image_string.add(base64ImgModel);
                    arrFilePath.add(filePath);
                    recycler_view.setVisibility(View.VISIBLE);
                    filePathAdapter = new FilePathAdapter(this, arrFilePath);
                    recycler_view.setAdapter(filePathAdapter);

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
        } else if (requestCode == 3000 && resultCode == RESULT_OK) {
            // The picked item arrives as a URI, and its file path is read from the DATA column.
            if (data != null) {
                Uri uri = data.getData();
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                String fileServer = null;
                // When the resolver returns no cursor, the URI's own path is used as the file
                // path.
                if (cursor == null) {
                    fileServer = uri.getPath();
                } else {
                    if (cursor.moveToFirst()) {
                        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        // getColumnIndex returns -1 when the column is absent, which leaves
                        // fileServer null, so nothing is added.
                        if (idx >= 0) {
                            fileServer = cursor.getString(idx);
                        }
                    }
                }
                // A null or empty path adds nothing.
                if (!TextUtils.isEmpty(fileServer)) {
                    File file = new File(fileServer);
                    // Existence is only logged. Decoding is attempted either way, and a missing
                    // file ends in the generic catch.
                    if (file.exists()) {
                        Log.e("FileExist", "Files exists!!");
                    } else {
                        Log.e("FileExist", "Files doesn't exist!!");
                    }
                    try {
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Uses the same PNG and Base64 steps as the camera branch; a null bitmap
                        // adds nothing.
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] imageBytes = baos.toByteArray();
                            file_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(file_string);
                            base64ImgModel.setFile_name(file.getName());
                            arr_image_string.add(base64ImgModel);
                            arrFilePath.add(fileServer);
                            recycler_view.setVisibility(View.VISIBLE);

                            filePathAdapter = new FilePathAdapter(this, arrFilePath);
                            recycler_view.setAdapter(filePathAdapter);


                        }


                    } catch (OutOfMemoryError e) {

                        // Unlike the other branches, this one shows no loading dialog, so there is
                        // no dialog to close here.
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }


                }
            }

        }
    }

}
