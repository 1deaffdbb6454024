/*
 * Builds and submits a new RFI from a form screen, posting it to BASE_URL + "RfiCreation".
 * onCreate starts a chain of GET lookups, and each is begun from the previous response handler
 * unless that request fails or its parsing throws: checklist names, then locations, employees,
 * drawings and finally items to inspect. Picking a location also loads its floors. Dropdown picks
 * store ids in fields such as loc_id, floor_id, drawing_id and assign_to_emp_id, getcheckList adds
 * a checklist with its headings and questions to arrChecklist2, and onActivityResult
 * Base64-encodes camera shots or picked files into two separate attachment lists. button_click
 * validates that shared state, turns answers, selected items and attachments into JSON arrays, and
 * on success opens the next screen with the extras this one received.
 */
package com.nortavex;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ItemToBeInspectedAdapter;
import com.SpinnerWithCheckboxAdapter;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.multispinner;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects the starting intent to carry the "BASE_URL", "projects", "users", "projectlist" and
 * "permission" extras. projects is dereferenced when the second lookup builds its URL, inside the
 * first lookup's try block. Without a "projects" extra, that handler ends in its catch with an
 * "Error Encountered!" snackbar and the later lookups never start.
 */
public class RFICreation extends AppCompatActivity {
    CoordinatorLayout baseLayout;
    /**
     * Static, so the value outlives this instance within the process. onCreate replaces it only
     * when the intent carries a "BASE_URL" extra; otherwise the value left by an earlier instance
     * is kept. Every endpoint here is built by appending a path directly to it, so it must already
     * end where a path segment can follow.
     */
    private static String BASE_URL = "";
    ArrayList<Bitmap> bitmapList;
    ItemToBeInspectedAdapter itemToBeInspectedAdapter;
    SpinnerWithCheckboxAdapter spinnerWithCheckboxAdapter;
    ProducrListAdapter myAdapter;
    private Projects projects;
    Users users;
    Permission permission;
    LinearLayoutManager linearLayoutManager;
    ArrayList<Projects> projectList;
    RfiCreationHeaderAdapter inspectionGrpAdapter = null;
    ArrayList<InspectionChildModel> inspectionChildModelArrayList;
    ArrayList<InspectionGrpModel> inspectionGrpModelArrayList;
    /**
     * Options for the checklist spinner. A placeholder entry built from R.string.select comes
     * first, followed by one entry per server row. getcheckListName rebuilds it from scratch.
     */
    private ArrayList<CheckListModel> arrChecklist;
    /**
     * Checklists the user has added, each carrying the headings and questions fetched by
     * getcheckList. RfiCreationHeaderAdapter is always rebuilt over this same list, and
     * button_click reads the answers back through that adapter.
     */
    private ArrayList<CheckListModel> arrChecklist2;
    StringBuilder checkliststringBuilder;
    /**
     * Headings of the checklist currently being loaded. getcheckList replaces it with a new list
     * before each request, so each added checklist keeps its own heading list instead of sharing
     * one.
     */
    private ArrayList<InspectionGrpModel> listrfi;
    Snackbar snackbar;
    /**
     * Options for spinner_item_to_be_inspected, with the R.string.select placeholder at position
     * 0; rebuilt by getItemToBeInspected.
     */
    private ArrayList<NameAndIdModel> itemToBeInspectedArrayList;
    private static final int FILE_SELECT_CODE = 100;
    AutoCompleteTextView rfi_specno;
    Spinner spinner_item_to_be_inspected;
    Dialog loadingDialog;
    /**
     * Path of the most recent camera target file, written by both capture methods and read by the
     * 3300 and 1300 result branches. Only the latest capture is remembered, so a result is always
     * matched with the last file that was prepared.
     */
    private String file_path = "";
    /**
     * The same target as file_path, as a File; the result branches decode the photo from it after
     * the camera app has written it.
     */
    private File outFile;
    /**
     * Resolves to "RFICreation" for this class and tags the Log calls below.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Indexed by the integer tag of each thumbnail made in showImage, so its order must match the
     * order in which the thumbnails were added.
     */
    private ArrayList<String> imgFile;
    /**
     * Encoded general attachments, each a Base64 body with a file name. They are sent as
     * multipleImage in the order they were added.
     */
    private ArrayList<Base64ImgModel> arr_image_string;
    /**
     * Encoded drawing attachments, kept apart from arr_image_string and sent as
     * multipleDrawingAttachment.
     */
    private ArrayList<Base64ImgModel> arr_image_string_for_dwg;
    private String image_string;
    /**
     * Empty until the user picks from the matching dropdown. Typed text alone never sets these
     * ids, so button_click rejects a field that was typed but not picked.
     */
    String loc_id = "";
    String drawing_id = "";
    /**
     * Proposed date and time as sent in nextoperadttime. It is filled by button_click and read
     * later when Volley builds the request body.
     */
    String proposed_date_time_str = "";
    private String assign_to_emp_id = "";
    private String floor_id = "";
    AutoCompleteTextView location_auto, floor_auto, assign_to_auto;
    TextInputEditText proposed_date, proposed_time, item_expected, checklist_tet, quality_inspection_or_test_plan_no_tet;
    LinearLayout imageThumbLayout;
    Button submit_btn;
    Calendar calendar;
    /**
     * Paths shown in recyclerView_file_path. Each addition here is paired with one in
     * arr_image_string, so the shown list and the uploaded list keep the same order.
     */
    ArrayList<String> arrFilePath;
    ArrayList<String> arrFilePath_for_dwg;
    FilePathAdapter filePathAdapter;
    ImageView camera, capturepicture1_drawing_file;
    BottomSheetMaterialDialog imageDialog;
    BottomSheetMaterialDialog imageDialogForDwg;
    /**
     * Next tag for showImage; it increments per thumbnail, so thumbnail n carries tag n.
     */
    int img_tag = 0;
    DismissDialog dismissDialog = new DismissDialog();
    Spinner spinner;
    multispinner multispinner1;
    RfiChecklistAdapter rfiChecklistAdapter;
    /**
     * Picker request codes 1 and 2 sit apart from the camera codes 3300 and 1300, which lets
     * onActivityResult tell all four sources apart.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    private static final int FILE_PICKER_REQUEST_CODE_DWG = 2;
    TextView tv_date_time;
    RecyclerView recyclerView, recyclerView_checklist, recyclerView_file_path, recyclerView_drawing_file, recyclerView_file_path_for_dwg;
    /**
     * Static holder of the last Base64 text produced by any attachment branch; each branch copies
     * it into a Base64ImgModel straight away.
     */
    private static String file_string = "";
    private String CREATE_URL = "";
    List<LocationModelNew> locationModelList;
    List<UserModelNew> userModelList;
    List<FloorModelNew> floorModelList;
    List<DrawingMasterModel> drawingMasterModelList;
    File file;
    /**
     * Writes the chosen time into proposed_time as 12-hour text with seconds and an AM/PM marker,
     * the pattern button_click parses back. Only hour and minute are set, so the seconds come from
     * the moment of picking. For example, choosing 14:05 while the clock shows 37 seconds gives
     * "02:05:37 PM"; the marker text follows the default locale.
     */
    TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm:ss a");
            proposed_time.setText(simpleDateFormat.format(calendar.getTime()));
        }
    };

    /**
     * Writes the chosen day into proposed_date as dd-MM-yyyy. DatePicker reports the month
     * zero-based, the same base Calendar.MONTH uses, so it is set without adjustment and the
     * formatter prints it one-based.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            Calendar calender = Calendar.getInstance();
            calender.set(Calendar.YEAR, year);
            calender.set(Calendar.MONTH, month);
            calender.set(Calendar.DATE, day);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            proposed_date.setText(simpleDateFormat.format(calender.getTime()));
        }
    };

    /**
     * Expects the clicked view's tag to hold a RecyclerView.ViewHolder. Any other tag type makes
     * the cast throw, and a null tag makes the position lookup throw.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int pos = holder.getAdapterPosition();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds views, reads the extras, builds the loading dialog and both upload sheets, wires
        // the click handlers and starts the lookup chain. Nothing here waits for the network, so
        // the dropdowns fill in later as responses arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_r_f_i_creation);
        capturepicture1_drawing_file = findViewById(R.id.capturepicture1_drawing_file);
        recyclerView_drawing_file = findViewById(R.id.recyclerView_drawing_file);
        spinner_item_to_be_inspected = findViewById(R.id.spinner_item_to_be_inspected);
        recyclerView_file_path_for_dwg = findViewById(R.id.recyclerView_file_path_for_dwg);
        // The attachment lists scroll horizontally. The file-path lists get their adapters only
        // when the first attachment is added in onActivityResult.
        recyclerView_file_path_for_dwg.setLayoutManager(new LinearLayoutManager(RFICreation.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_file_path = findViewById(R.id.recyclerView_file_path);
        recyclerView_file_path.setLayoutManager(new LinearLayoutManager(RFICreation.this, LinearLayoutManager.HORIZONTAL, false));
        arrFilePath = new ArrayList<>();
        arrFilePath_for_dwg = new ArrayList<>();
        recyclerView_drawing_file.setLayoutManager(new LinearLayoutManager(RFICreation.this, LinearLayoutManager.HORIZONTAL, false));
        // recyclerView_drawing_file is hidden and gets no adapter here; drawing attachments are
        // listed in recyclerView_file_path_for_dwg instead.
        recyclerView_drawing_file.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Passing the current BASE_URL as the default keeps the previous value when the extra
            // is absent.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // Raw-type cast, so nothing checks the element type. projectList is only forwarded in
            // the success bundle and is not read here.
            projectList = (ArrayList) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }
        // Captured once at creation. Both pickers open at this instant's values rather than at the
        // last value picked, and tv_date_time shows it through Constants.readDateTimeFormat.
        calendar = Calendar.getInstance();
        arrChecklist2 = new ArrayList<>();
        spinner = findViewById(R.id.spinner);
        submit_btn = findViewById(R.id.submit_btn);
        proposed_time = findViewById(R.id.proposed_time);
        proposed_date = findViewById(R.id.proposed_date);
        baseLayout = findViewById(R.id.baseLayout);
        rfi_specno = findViewById(R.id.rfi_specno);
        quality_inspection_or_test_plan_no_tet = findViewById(R.id.quality_inspection_or_test_plan_no_tet);
        assign_to_auto = findViewById(R.id.assign_to_auto);
        location_auto = findViewById(R.id.location_auto);
        camera = findViewById(R.id.capturepicture);
        item_expected = findViewById(R.id.item_expected);
        bitmapList = new ArrayList<>();
        floor_auto = findViewById(R.id.floor_auto);
        imgFile = new ArrayList<>();
        // Shared by the lookups, the submit and the capture handlers. It is cancelable, so the
        // user can close it while work is still running.
        loadingDialog = new Dialog(RFICreation.this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        arr_image_string = new ArrayList<>();
        arr_image_string_for_dwg = new ArrayList<>();
        imageThumbLayout = findViewById(R.id.imageLayout);
        tv_date_time = findViewById(R.id.tv_date_time);
        tv_date_time.setText(Constants.readDateTimeFormat.format(calendar.getTime()));
        recyclerView = (RecyclerView) findViewById(R.id.checklist_recyclerView);
        // With nested scrolling off, the checklist list scrolls together with its parent layout
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        listrfi = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(RFICreation.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Starts the lookup chain. The location, employee, drawing and item lookups run only after
        // this one's response handler reaches the end of its try block.
        getcheckListName();
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imageDialog and imageDialogForDwg are built further down in onCreate. Click
                // listeners only run after onCreate returns, so both fields are set by the time
                // either sheet is shown.
                imageDialog.show();
            }
        });
        capturepicture1_drawing_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialogForDwg.show();
            }
        });
        proposed_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens in 24-hour mode at the hour and minute captured in calendar,
                // while the listener writes 12-hour text.
                new TimePickerDialog(RFICreation.this, time, calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), true).show();
            }
        });
        proposed_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(RFICreation.this, date, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Sheet for drawing attachments. "Click" checks camera access and captures a photo under
        // request 1300; "Select" checks read access and opens the picker under
        // FILE_PICKER_REQUEST_CODE_DWG. Each button dismisses the sheet whether or not a
        // permission prompt follows.
        imageDialogForDwg = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("DWG Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissionsforDWG(1);
                        imageDialogForDwg.dismiss();
                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        permissionsforDWG(2);
                        imageDialogForDwg.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
        // Sheet for general attachments. The same two choices lead to request 3300 and
        // FILE_PICKER_REQUEST_CODE, and the results land in arr_image_string and arrFilePath.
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
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });


    }

    /**
     * Walks arrChecklist2 and removes an entry whenever its id equals the given model's id,
     * ignoring case. It then sets a brand-new RfiCreationHeaderAdapter over the same list instead
     * of notifying the old one, so every row is bound again.
     */
    public void removeChecklist(CheckListModel checkListModel) {
        for (int x = 0; x < arrChecklist2.size(); x++) {
            CheckListModel checkListModel1 = arrChecklist2.get(x);
            if (checkListModel.getId().equalsIgnoreCase(checkListModel1.getId())) {
                arrChecklist2.remove(x);
            }
        }
        inspectionGrpAdapter = new RfiCreationHeaderAdapter(RFICreation.this, arrChecklist2, "create");
        recyclerView.setAdapter(inspectionGrpAdapter);


    }

    /**
     * Removes by index into arrChecklist2; an index outside 0..size-1 throws
     * IndexOutOfBoundsException. The adapter is then rebuilt as in the id-based overload.
     */
    public void removeChecklist(int position) {

        arrChecklist2.remove(position);
        inspectionGrpAdapter = new RfiCreationHeaderAdapter(RFICreation.this, arrChecklist2, "create");
        recyclerView.setAdapter(inspectionGrpAdapter);


    }

    /**
     * Fills the checklist spinner. The placeholder is added before the request, so it is always
     * position 0, and rows from the "list" array follow in server order. On a non-success status
     * no adapter is set, so spinnerWithCheckboxAdapter stays null and button_click keeps
     * checklist_valid false, which blocks submission.
     */
    public void getcheckListName() {
        arrChecklist = new ArrayList<>();
        CheckListModel checkListModelEmpty = new CheckListModel();
        checkListModelEmpty.setId(getResources().getString(R.string.select));
        checkListModelEmpty.setName(getResources().getString(R.string.select));
        // -1 marks the placeholder. Server rows get 0, and getcheckList later sets the real list
        // index when a checklist is added.
        checkListModelEmpty.setOther_arr_pos(-1);
        arrChecklist.add(checkListModelEmpty);
        final String URL = BASE_URL + "RfiChecklistName";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("Vendor URL :::::::::::::" + URL);
                    final JSONObject jsonObject = new JSONObject(response);
                    // A missing "status" key makes getString throw, which lands in the catch and
                    // stops the chain just as a parse error would.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // isNull is true both for a JSON null and for a missing key, so either
                            // case gives an empty string rather than an exception.
                            String name = jsonObject1.isNull("fld_desc") ? "" : jsonObject1.getString("fld_desc");
                            String id = jsonObject1.isNull("fld_rfi_checklist_header_id") ? "" : jsonObject1.getString("fld_rfi_checklist_header_id");
                            CheckListModel checkListModel = new CheckListModel(id, name, 0);
                            arrChecklist.add(checkListModel);
                        }
                        // The adapter is created only after every row has parsed, so a failure
                        // midway leaves the spinner with no options.
                        spinnerWithCheckboxAdapter = new SpinnerWithCheckboxAdapter(RFICreation.this, 0, arrChecklist);
                        spinner.setAdapter(spinnerWithCheckboxAdapter);


                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not load data from the server!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();
                    }
                    // Runs after both status branches, so the next lookup still starts after a
                    // "could not load" snackbar. Only an exception or a transport error stops the
                    // chain at this step.
                    getAreaorLocationOfSite();
                } catch (Exception e) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error Encountered!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                Snackbar snackbar = Snackbar.make(baseLayout, "Problem Accessing the Server!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        });
        // Each request method here builds its own new RequestQueue rather than sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(RFICreation.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Last step of the lookup chain. It loads the project's inspectable items into
     * spinner_item_to_be_inspected, placeholder first. If no adapter gets set,
     * itemToBeInspectedAdapter stays null and button_click keeps images_valid false.
     */
    public void getItemToBeInspected() {
        itemToBeInspectedArrayList = new ArrayList<>();
        NameAndIdModel nameAndIdModel1 = new NameAndIdModel();
        nameAndIdModel1.setId(getResources().getString(R.string.select));
        nameAndIdModel1.setName(getResources().getString(R.string.select));
        itemToBeInspectedArrayList.add(nameAndIdModel1);
        // programId carries projects.getProjectId(), the same value the other lookups send as
        // projectId.
        final String URL = BASE_URL + "getItemToBeInspectedMaster?programId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("Vendor URL :::::::::::::" + URL);
                    final JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("itemInspectedList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String name = jsonObject1.isNull("fld_item") ? "" : jsonObject1.getString("fld_item");
                            String id = jsonObject1.isNull("fld_rfi_items_to_inspect_master_id") ? "" : jsonObject1.getString("fld_rfi_items_to_inspect_master_id");
                            NameAndIdModel nameAndIdModel = new NameAndIdModel(id, name);
                            itemToBeInspectedArrayList.add(nameAndIdModel);
                        }

                        // Set only on success. Its getArrayList is where button_click later reads
                        // the selected items from.
                        itemToBeInspectedAdapter = new ItemToBeInspectedAdapter(RFICreation.this, 0, itemToBeInspectedArrayList);
                        spinner_item_to_be_inspected.setAdapter(itemToBeInspectedAdapter);

                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not load data from the server!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error Encountered!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                Snackbar snackbar = Snackbar.make(baseLayout, "Problem Accessing the Server!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(RFICreation.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Validates in separate passes (required fields, checklist and item selection, checklist
     * answers) and posts only when all four flags are true. The answer pass runs even after a
     * required field has failed, so one tap can raise more than one snackbar.
     */
    private void button_click() {
        boolean valid = true;
        boolean checklist_valid = false;
        boolean images_valid = false;
        boolean ans_valid = true;
        // One timestamp taken at tap time is reused for rfiDate and four other time params, so
        // they all carry the same value.
        String submit_dateTime = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        final String item_to_be_inspected = item_expected.getText().toString();

        String proposed_date_str = proposed_date.getText().toString();
        String proposed_time_str = proposed_time.getText().toString();
        // Joined with a space to match the "dd-MM-yyyy hh:mm:ss a" pattern the conversion below
        // parses.
        proposed_date_time_str = proposed_date_str + " " + proposed_time_str;
        try {
            // Converts to "yyyy-MM-dd HH:mm:ss", so a time text of "02:30:00 PM" becomes
            // "14:30:00". If parsing throws, proposed_date_time_str keeps the raw joined text, for
            // example a single space when both fields are empty. The empty-field checks below stop
            // such a value from being sent.
            proposed_date_time_str = Constants.convertDateFormat(proposed_date_time_str, "dd-MM-yyyy hh:mm:ss a", "yyyy-MM-dd HH:mm:ss");
            Log.e(TAG, "proposed_date_time_str=" + proposed_date_time_str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        final String test_plan_no = quality_inspection_or_test_plan_no_tet.getText().toString();
        // Else-if chain: only the first missing field is reported and sets valid false, in the
        // order assignee, location, floor, drawing, test plan number, date, time. Each id check
        // pairs the picked id with the visible text, so both must be non-empty.
        if (assign_to_auto.getText().toString() == null || assign_to_auto.getText().toString().isEmpty() || assign_to_emp_id == null || assign_to_emp_id.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Assign To Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            valid = false;
        } else if (loc_id == null || loc_id.isEmpty() || location_auto.getText().toString() == null || location_auto.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Area/Location Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));

            snackbar.show();
            valid = false;
        } else if (floor_id == null || floor_id.isEmpty() || floor_auto.getText().toString() == null || floor_auto.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Floor Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            valid = false;
        } else if (drawing_id == null || drawing_id.isEmpty() || rfi_specno.getText().toString() == null || rfi_specno.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Drawing Master Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            valid = false;
        } else if (test_plan_no == null || test_plan_no.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Quality Inspection & Test plan number could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            valid = false;
        } else if (proposed_date_str == null || proposed_date_str.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Proposed Date could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            valid = false;

        }  else if (proposed_time_str == null || proposed_time_str.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Proposed Time could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            valid = false;

        }
        // checklist_valid turns true as soon as one entry in the spinner's list state is selected;
        // with no adapter it stays false.
        if (spinnerWithCheckboxAdapter != null) {
            checklist_valid = false;
            ArrayList<CheckListModel> checkListModelArrayList = spinnerWithCheckboxAdapter.getListState();
            for (CheckListModel checkListModel : checkListModelArrayList) {
                if (checkListModel.isSelected()) {
                    checklist_valid = true;
                    break;
                }
            }
        }
        // Reported only when the required fields passed, so the message about the first missing
        // field is not followed by this one.
        if (!checklist_valid && valid) {
            snackbar = Snackbar.make(baseLayout, "Select Checklist ", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }

            snackbar.show();

        }
        // Collects the ids of item entries that are selected, leaving out the "select"
        // placeholder. These are sent as multipleItemToBeInspected. The loop just above only
        // decides whether at least one entry is selected.
        JSONArray itemToBeInspectedJsonArray = new JSONArray();
        // images_valid becomes true when any entry in the adapter's list is selected; with no
        // adapter it stays false.
        if (itemToBeInspectedAdapter != null) {
            images_valid = false;
            ArrayList<NameAndIdModel> nameAndIdModelArrayList = itemToBeInspectedAdapter.getArrayList();
            for (NameAndIdModel nameAndIdModel : nameAndIdModelArrayList) {
                if (nameAndIdModel.isSelected()) {
                    images_valid = true;
                    break;
                }
            }

            for (NameAndIdModel nameAndIdModel : itemToBeInspectedAdapter.getArrayList()) {
                if (nameAndIdModel.isSelected()) {
                    String spinGRPId = nameAndIdModel.getId();
                    // The placeholder's id is the R.string.select text, so this comparison drops
                    // that row. For example, selected ids of placeholder, "7" and "9" produce
                    // [{"id":"7"},{"id":"9"}].
                    if (!spinGRPId.equalsIgnoreCase(getResources().getString(R.string.select))) {
                        try {
                            JSONObject itemToBeInspectedObj = new JSONObject();
                            itemToBeInspectedObj.put("id", spinGRPId);
                            itemToBeInspectedJsonArray.put(itemToBeInspectedObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
        // Collects one object per answered question across every added checklist; sent as
        // checklistDetails.
        JSONArray descriptionJsonArray = new JSONArray();
        // Null until getcheckList or removeChecklist first builds it; in that case no answers are
        // checked or sent.
        if (inspectionGrpAdapter != null) {
            ArrayList<CheckListModel> checkListModelArrayList = inspectionGrpAdapter.getItems();
            for (CheckListModel checkListModel : checkListModelArrayList) {
                // ans_valid is tested at every loop level, so the first failing question stops all
                // three loops, not only the innermost.
                if (!ans_valid) {
                    break;
                }
                //for headings
                ArrayList<InspectionGrpModel> fieldInspectionGrpModelsArrayListAll = checkListModel.getInspectionGrpModelArrayList();
                for (InspectionGrpModel inspectionGrpModel : fieldInspectionGrpModelsArrayListAll) {
                    if (!ans_valid) {
                        break;
                    }
                    //for Questions
                    ArrayList<InspectionChildModel> inspectionChildModelArrayList = inspectionGrpModel.getArrayList();
                    for (InspectionChildModel inspectionChildModel : inspectionChildModelArrayList) {
                        Log.e(TAG, "name=" + inspectionChildModel.getDescription());
                        Log.e(TAG, "main_heading_name=" + checkListModel.getName());
                        Log.e(TAG, "main_heading_id=" + checkListModel.getId());
                        Log.e(TAG, "header=" + inspectionGrpModel.getHeading());
                        Log.e(TAG, "header_id=" + inspectionGrpModel.getHeading_id());
                        Log.e(TAG, "ans_Remarks=" + inspectionChildModel.getRemarks());
                        Log.e(TAG, "ans=" + inspectionChildModel.getAnswer());
                        String checklistId = checkListModel.getId();
                        String heading_id = inspectionGrpModel.getHeading_id();
                        String subheadingId = inspectionChildModel.getDescription_id();
                        // The remark typed for a question is read through getReason and sent as
                        // "reason". The locals subheading and subheadingId hold that remark and
                        // the question id.
                        String subheading = inspectionChildModel.getReason();
                        String answrs = inspectionChildModel.getAnswer();
                        // An empty answer ends the pass: ans_valid goes false, no more objects are
                        // added, and the final check stops the partial array from being posted.
                        if (answrs == null || answrs.isEmpty()) {
                            ans_valid = false;
                            snackbar = Snackbar.make(baseLayout, "Answer not selected for " + inspectionChildModel.getDescription() + " in " + checkListModel.getName(), Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            break;
                        } else if (answrs.equalsIgnoreCase(getResources().getString(R.string.no))) {
                            if (subheading == null || subheading.isEmpty()) {
                                snackbar = Snackbar.make(baseLayout, "Remarks could not be empty for " + inspectionChildModel.getDescription() + " in " + checkListModel.getName(), Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                                ans_valid = false;
                                break;
                            } else {
                                // Builds an object such as
                                // {"headingid":"12","headingdesc":"40","answer":…,"reason":"cracked","checklistId":"3"};
                                // headingdesc carries the question id, not its text.
                                try {
                                    JSONObject descriptionObj = new JSONObject();
                                    descriptionObj.put("headingid", heading_id);
                                    descriptionObj.put("headingdesc", subheadingId);
                                    descriptionObj.put("answer", answrs);
                                    descriptionObj.put("reason", subheading);
                                    descriptionObj.put("checklistId", checklistId);
                                    descriptionJsonArray.put(descriptionObj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            try {
                                JSONObject descriptionObj = new JSONObject();
                                descriptionObj.put("headingid", heading_id);
                                descriptionObj.put("headingdesc", subheadingId);
                                descriptionObj.put("answer", answrs);
                                descriptionObj.put("reason", subheading);
                                descriptionObj.put("checklistId", checklistId);
                                descriptionJsonArray.put(descriptionObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
        }
        // Reported only when the required fields passed, like the checklist message.
        if (!images_valid && valid) {
            snackbar = Snackbar.make(baseLayout, "Select Item To Be Inspected ", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();

        }

        // All four flags must hold. Each failure has already shown its message, so nothing more
        // happens on this tap.
        if (valid && ans_valid && images_valid && checklist_valid) {

            JSONArray ImgfordwgjsonArray = new JSONArray();
            // Drawing attachments, in the order they were added, each as a Base64 body with a
            // generated file name.
            for (int i = 0; i < arr_image_string_for_dwg.size(); i++) {
                JSONObject fileobj = new JSONObject();
                try {
                    fileobj.put("file", arr_image_string_for_dwg.get(i).getBase_64());
                    // fileName is the employee id, then a 14-digit timestamp, then the stored
                    // name, for example "E7" + 14 digits + "photo.jpg". The timestamp is read for
                    // each entry, so entries built within the same second share it and differ only
                    // by their stored names.
                    fileobj.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + arr_image_string_for_dwg.get(i).getFile_name());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ImgfordwgjsonArray.put(fileobj);
            }


            // General attachments, built the same way as the drawing array.
            JSONArray ImgjsonArray = new JSONArray();
            for (int i = 0; i < arr_image_string.size(); i++) {
                JSONObject fileobj = new JSONObject();
                try {
                    fileobj.put("file", arr_image_string.get(i).getBase_64());
                    fileobj.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + arr_image_string.get(i).getFile_name());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ImgjsonArray.put(fileobj);
            }


            // Kept in a field so the response handler can print it.
            CREATE_URL = BASE_URL + "RfiCreation";
            // Shown before enqueueing. Every response path below dismisses it, the success path
            // even before parsing.
            loadingDialog.show();
            StringRequest request = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.e(TAG, "resP_code=" + response);
                        System.out.println(CREATE_URL);
                        loadingDialog.dismiss();
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(RFICreation.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            Bundle extras = getIntent().getExtras();
                            Intent intent = null;
                            Bundle bundle = new Bundle();
                            if (extras != null) {
                                // A non-null "fromNotification" extra sends the user to
                                // NotificationReceivedActivity. Otherwise the dashboard opens with
                                // CLEAR_TOP and NEW_TASK, which brings an existing dashboard
                                // instance forward and closes the activities above it.
                                String fromNotification = extras.getString("fromNotification");
                                if (fromNotification != null) {
                                    intent = new Intent(RFICreation.this, NotificationReceivedActivity.class);
                                } else {
                                    intent = new Intent(RFICreation.this, RFIDashbaord.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                }

                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // Repeats the keys onCreate reads, so the next screen gets the same
                            // project, user, permission, project list and BASE_URL.
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // finish takes this form off the back stack, so Back does not return
                            // to the submitted form.
                            finish();
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // Shows the server's whole response text as the message.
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
                public void onErrorResponse(VolleyError e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", e.toString());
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
                    // Only nextoperadttime carries the user's proposed date and time; the other
                    // time keys all get submit_dateTime.
                    params.put("nextoperadttime", proposed_date_time_str);
                    params.put("proposedIns", submit_dateTime);
                    params.put("refSpec", drawing_id);
                    params.put("itemsInspected", item_to_be_inspected);
                    params.put("correcactrem", submit_dateTime);
                    // The attachment and checklist arrays travel as JSON text inside form fields,
                    // so the body grows with every Base64 image.
                    params.put("multipleImage", ImgjsonArray.toString());
                    params.put("siteProject", projects.getProjectId());
                    params.put("rfiEnterBy", users.getEmployee_id());
                    params.put("createdBy", users.getEmployee_id());
                    params.put("checklistDetails", descriptionJsonArray.toString());
                    params.put("correctactiondatetime", submit_dateTime);
                    params.put("location", loc_id);
                    params.put("qualityInsTestNo", test_plan_no);
                    params.put("rfiDate", submit_dateTime);
                    params.put("status", "0");
                    params.put("assignTo", assign_to_emp_id);
                    params.put("headerId", "1");
                    params.put("multipleItemToBeInspected", itemToBeInspectedJsonArray.toString());
                    params.put("multipleDrawingAttachment", ImgfordwgjsonArray.toString());
                    params.put("nextoperation", submit_dateTime);
                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;

                }
            };
            // 180 × 1000 = 180000 ms timeout with zero retries, so Volley never sends a slow POST
            // a second time.
            request.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(request);
            requestQueue.getCache().clear();
        }
    }

    /**
     * Mode 1 checks camera and write access before capturing; any other mode checks read access
     * before opening the picker. When a permission is requested, no capture or picker is started
     * from this call.
     */
    private void permissionsforDWG(int loadImage) {
        if (loadImage == 1) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted. For example, write granted (0) plus camera denied (-1) gives -1, which
            // triggers the request. READ_EXTERNAL_STORAGE is asked for here but is not part of the
            // check.
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                // permissions() uses the same codes 3200 and 3100, so they do not tell the drawing
                // sheet from the general one.
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 3200);
            } else {
                dispatchTakePictureIntentforDWG();
            }
        } else if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    3100);
        } else {
            dispatchSelectPictureIntentforDWG();
        }
    }

    /**
     * Same checks as permissionsforDWG, but it leads to the general capture (3300) or the general
     * picker (FILE_PICKER_REQUEST_CODE).
     */
    private void permissions(int loadImage) {
        if (loadImage == 1) {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 3200);
            } else {
                dispatchTakePictureIntent2();


            }
        } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    3100);
        } else {

            dispatchSelectPictureIntent();
        }
    }

    /**
     * Collapses every visible checklist row except expandPos by hiding its nested question list;
     * rows scrolled out of view are left alone. The casts assume each row's itemView is a
     * LinearLayout whose second child is that RecyclerView and whose first child is a
     * LinearLayout, so a change to the row layout breaks them.
     */
    public void expandAllViews(int expandPos) {

        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = firstPosition; i <= lastPosition; i++) {
            // findViewHolderForAdapterPosition returns only holders currently laid out, which is
            // why the loop stays within the visible range.
            RfiCreationHeaderAdapter.MyViewHolder holder = (RfiCreationHeaderAdapter.MyViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            LinearLayout item = (LinearLayout) holder.itemView;
            LinearLayout linearLayout = (LinearLayout) item.getChildAt(0);
            RecyclerView relativeLayout = (RecyclerView) item.getChildAt(1);
            TextView textViewArrow = (TextView) linearLayout.getChildAt(0);
            // The row at expandPos is skipped and left in its current state; this method only
            // hides the others.
            if (expandPos != i) {
                if (relativeLayout.getVisibility() == View.VISIBLE) {
                    relativeLayout.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Loads the headings and questions of one checklist, appends that same model object to
     * arrChecklist2 and rebuilds the adapter. Because the passed model is mutated and stored, the
     * caller's object becomes the entry that later holds the answers, and calling this twice with
     * one model adds it twice.
     */
    public void getcheckList(final CheckListModel inspectionNameModel, final int expandPos) {
        listrfi = new ArrayList<>();
        // Shown until the response handler finishes; each of its paths below dismisses it.
        loadingDialog.show();
        checkliststringBuilder = new StringBuilder();
        // inspectionId is the id of the checklist entry chosen from the spinner.
        final String URL = BASE_URL + "RfiDescription?inspectionId=" + inspectionNameModel.getId();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("Vendor URL :::::::::::::" + URL);
                    final JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        String header_desc;
                        String header_id;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // getString throws if fld_desc or the sub-header id is missing, which
                            // drops the whole checklist through the catch. Question fields use
                            // optString and become empty strings instead.
                            header_desc = jsonObject1.getString("fld_desc");
                            header_id = jsonObject1.getString("fld_rfi_checklist_sub_header_id");
                            JSONArray sub_jsonArray = jsonObject1.getJSONArray("sub_heading_details");
                            InspectionGrpModel inspectionGrpModel1 = new InspectionGrpModel();
                            inspectionGrpModel1.setHeading(header_desc);
                            inspectionGrpModel1.setHeading_id(header_id);
                            // A new question list for each heading, so headings do not share one
                            // list even though the field is reused.
                            inspectionChildModelArrayList = new ArrayList<>();
                            for (int j = 0; j < sub_jsonArray.length(); j++) {
                                JSONObject sub_jsonObject = sub_jsonArray.getJSONObject(j);
                                String description_id = sub_jsonObject.optString("fld_rfi_checklist_id");
                                String description = sub_jsonObject.optString("chklist");

                                InspectionChildModel inspectionChildModel = new InspectionChildModel();
                                inspectionChildModel.setDescription(description);
                                inspectionChildModel.setDescription_id(description_id);
                                inspectionChildModelArrayList.add(inspectionChildModel);
                            }
                            inspectionGrpModel1.setArrayList(inspectionChildModelArrayList);

                            listrfi.add(inspectionGrpModel1);

                        }
                        // Stores the index the checklist is about to take: with two checklists
                        // already added it gets 2, and the add then places it at index 2.
                        inspectionNameModel.setOther_arr_pos(arrChecklist2.size());
                        inspectionNameModel.setInspectionGrpModelArrayList(listrfi);
                        arrChecklist2.add(inspectionNameModel);
                        // Sets a new adapter over the same arrChecklist2 after each add, the same
                        // way removeChecklist does.
                        inspectionGrpAdapter = new RfiCreationHeaderAdapter(RFICreation.this, arrChecklist2, "create");
                        recyclerView.setAdapter(inspectionGrpAdapter);
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not load data from the server!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    }
                } catch (Exception e) {
                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error Encountered!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog != null) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
                Log.e("VolleyError", error.toString());
                Snackbar snackbar = Snackbar.make(baseLayout, "Problem Accessing the Server!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(RFICreation.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Fourth lookup: fills the drawing dropdown rfi_specno for the current project and then starts
     * getItemToBeInspected.
     */
    public void getDrwaingMaster() {
        drawingMasterModelList = new ArrayList<>();

        final String URL = BASE_URL + "DrawingMasterList?projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("Vendor URL :::::::::::::" + URL);
                    final JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // getString throws for a missing key, so one malformed row drops the
                            // list and, through the catch, the item lookup as well.
                            String name = jsonObject1.getString("fld_desc");
                            String id = jsonObject1.getString("fld_ref_dwg_no_master_id");
                            DrawingMasterModel locationModel = new DrawingMasterModel();
                            locationModel.setId(id);
                            locationModel.setName(name);
                            drawingMasterModelList.add(locationModel);

                        }
                        // With an empty list no adapter is set, so the dropdown offers nothing,
                        // drawing_id cannot be filled and submission stays blocked.
                        if (drawingMasterModelList.size() > 0) {
                            ArrayAdapter<DrawingMasterModel> adapter = new
                                    ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, drawingMasterModelList);
                            // Suggestions appear after one typed character.
                            rfi_specno.setThreshold(1);
                            rfi_specno.setAdapter(adapter);
                        }
                        // A pick stores the chosen row's id in drawing_id, which is what refSpec
                        // sends; the visible text is only used for the blank check.
                        rfi_specno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                DrawingMasterModel selectedmodel = (DrawingMasterModel) parent.getItemAtPosition(position);
                                drawing_id = selectedmodel.getId();
                                String Name = selectedmodel.getName();

                            }
                        });
                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not load data from the server!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();
                    }
                    // Reached after both status branches, so the item lookup starts even when
                    // drawings failed to load.
                    getItemToBeInspected();
                } catch (Exception e) {

                    Snackbar snackbar = Snackbar.make(baseLayout, "Error Encountered!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                Snackbar snackbar = Snackbar.make(baseLayout, "Problem Accessing the Server.Please Try again Later!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(RFICreation.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Second lookup: fills location_auto with the project's sub-divisions, wires a pick to load
     * that location's floors, then starts getAreaInchargeDetails.
     */
    private void getAreaorLocationOfSite() {
        locationModelList = new ArrayList<>();

        final String URL = BASE_URL + "getSubDivisiobListByProjectId?projectId=" + projects.projectId;
        StringRequest loginDataRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("subDivisionList");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // optString gives an empty string for a missing key, so a row here
                            // never throws.
                            String name = jsonObject1.optString("fld_tower_name");
                            String id = jsonObject1.optString("fld_tower_id");
                            String code = jsonObject1.optString("fld_tower_code");

                            LocationModelNew locationModel = new LocationModelNew();
                            locationModel.setName(name);
                            locationModel.setId(id);
                            locationModelList.add(locationModel);

                        }
                        if (locationModelList.size() > 0) {
                            ArrayAdapter<LocationModelNew> adapter = new
                                    ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, locationModelList);
                            location_auto.setThreshold(1);
                            location_auto.setAdapter(adapter);
                        }

                        location_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                LocationModelNew selectedmodel = (LocationModelNew) parent.getItemAtPosition(position);
                                // A pick sets loc_id and at once loads floors for it; floor_auto
                                // then gets a fresh adapter from that response.
                                loc_id = selectedmodel.getId();
                                String Name = selectedmodel.getName();
                                getFloordata(loc_id);
                            }
                        });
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
                    // Starts the next lookup after both status branches, as in getcheckListName.
                    getAreaInchargeDetails();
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
        // 180000 ms timeout and no retries, the same policy as the submit request.
        loginDataRequest.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(loginDataRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Third lookup: fills assign_to_auto with the project's employees, then starts
     * getDrwaingMaster.
     */
    private void getAreaInchargeDetails() {
        userModelList = new ArrayList<>();

        final String URL = BASE_URL + "getEmloyeeListByProjectId?projectId=18&projectId=" + projects.getProjectId();
        StringRequest loginDataRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("userList");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String name = jsonObject1.optString("fld_emp_name");
                            String id = jsonObject1.optString("fld_user_employee_id");
                            String user_name = jsonObject1.optString("fld_user_name");
                            String user_id = jsonObject1.optString("fld_user_id");

                            UserModelNew userModel = new UserModelNew();
                            userModel.setEmp_name(name);
                            userModel.setUser_employee_id(id);
                            userModel.setUser_name(user_name);
                            userModel.setUser_id(user_id);
                            userModelList.add(userModel);

                        }
                        if (userModelList.size() > 0) {
                            ArrayAdapter<UserModelNew> adapter = new
                                    ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, userModelList);
                            assign_to_auto.setThreshold(1);
                            assign_to_auto.setAdapter(adapter);
                        }

                        assign_to_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                UserModelNew selectedmodel = (UserModelNew) parent.getItemAtPosition(position);
                                // The assignee is identified by fld_user_employee_id, not
                                // fld_user_id, and that value is sent as assignTo.
                                assign_to_emp_id = selectedmodel.getUser_employee_id();
                                String Name = selectedmodel.getEmp_name();
                            }
                        });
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
                    // Reached after both status branches, so the drawing lookup starts even when
                    // no employees loaded.
                    getDrwaingMaster();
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
        loginDataRequest.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(loginDataRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Loads the floors of one location into floor_auto. Its failure snackbars offer RETRY, which
     * calls it again with the same town_id, so a retry fetches that location even if another has
     * been picked since.
     */
    private void getFloordata(final String town_id) {
        // Shown here and dismissed on each response path below.
        loadingDialog.show();
        floorModelList = new ArrayList<>();

        final String URL = BASE_URL + "getWorkPermitMasterList?projectId=" + projects.getProjectId() + "&towerId=" + town_id;
        StringRequest loginDataRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("floorList");
                        System.out.println(jsonArray.length());
                        if (jsonArray != null) {
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // Floor rows use getString, so a row missing either key drops
                                    // the list and shows the retry snackbar.
                                    String name = object.getString("fld_floor_name");
                                    String order = object.getString("fld_floor_id");

                                    FloorModelNew floorModel = new FloorModelNew();
                                    floorModel.setFloor_id(order);
                                    floorModel.setFloor_name(name);
                                    floorModelList.add(floorModel);

                                }
                            }
                            if (floorModelList.size() > 0) {
                                ArrayAdapter<FloorModelNew> adapter = new
                                        ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, floorModelList);
                                floor_auto.setThreshold(1);
                                floor_auto.setAdapter(adapter);
                            }
                            // A pick stores the chosen floor's id, which button_click then checks
                            // together with the visible text.
                            floor_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    FloorModelNew selectedmodel = (FloorModelNew) parent.getItemAtPosition(position);
                                    floor_id = selectedmodel.getFloor_id();
                                    String Name = selectedmodel.getFloor_name();
                                }
                            });
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getFloordata(town_id);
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
                            getFloordata(town_id);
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
                        getFloordata(town_id);
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        loginDataRequest.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(loginDataRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Opens the file picker for general attachments, listing hidden files too. The chosen path
     * comes back in onActivityResult as "result_file_path" under FILE_PICKER_REQUEST_CODE.
     */
    private void dispatchSelectPictureIntent() {

        new MaterialFilePicker()
                .withActivity(this)
                .withCloseMenu(true)
                .withHiddenFiles(true)
                .withRequestCode(FILE_PICKER_REQUEST_CODE)
                .start();
    }

    /**
     * Same picker, but under FILE_PICKER_REQUEST_CODE_DWG, so the result goes to the drawing
     * lists.
     */
    private void dispatchSelectPictureIntentforDWG() {

        new MaterialFilePicker()
                .withActivity(this)
                .withCloseMenu(true)
                .withHiddenFiles(true)
                .withRequestCode(FILE_PICKER_REQUEST_CODE_DWG)
                .start();
    }

    /**
     * Creates an empty target file in the public Pictures folder and gives the camera app a
     * content URI for it, so the photo is written to that file instead of coming back in the
     * result intent. The 3300 branch of onActivityResult then reads it through outFile.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Directory "BaseProductAllImage" under public Pictures; mkdirs creates it on first use.
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentTime = sdf.format(new Date());
        // The name is the current time to the second plus ".jpg" (14 digits then ".jpg"). Two
        // captures within one second get the same name, and the second reuses the existing file.
        file_path = path.getPath() + File.separator + currentTime + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {

            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        // The authority is the package name plus ".provider". It must match a FileProvider whose
        // paths cover this directory, otherwise getUriForFile throws IllegalArgumentException.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile));
        // Request code 3300 routes the result to the general attachment branch.
        startActivityForResult(takePictureIntent, 3300);

    }

    /**
     * Same capture flow as dispatchTakePictureIntent2 and writes the same file_path and outFile
     * fields, but request 1300 routes the result to the drawing lists.
     */
    private void dispatchTakePictureIntentforDWG() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentTime = sdf.format(new Date());
        file_path = path.getPath() + File.separator + currentTime + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {

            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(takePictureIntent, 1300);

    }

    /**
     * Dispatches on request code. 3300 and 1300 are camera captures read from outFile;
     * FILE_PICKER_REQUEST_CODE and FILE_PICKER_REQUEST_CODE_DWG are picked files read from the
     * returned path. 3300 and the general picker code feed arr_image_string and arrFilePath, while
     * the other two feed the _for_dwg lists. Results that are not RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3300 && resultCode == Activity.RESULT_OK) {
            loadingDialog.show();

            // The work is posted 3000 ms later on a Handler bound to the main thread while the
            // loading dialog shows, so compression and encoding run on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Reads the captured file back through Compressor to get a compressed
                        // bitmap before encoding.
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        Log.e(TAG, "file_name=" + outFile.getName());

                        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            // PNG is lossless, so the quality argument 100 has no effect. The
                            // Base64 text is this PNG, while the stored file name keeps the .jpg
                            // name given at capture.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
                            byte[] byteArray = byteArrayBitmapStream.toByteArray();
                            // NO_WRAP keeps the Base64 text on one line, without the line breaks
                            // the default flag inserts every 76 characters.
                            file_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(file_string);
                            base64ImgModel.setFile_name(outFile.getName());
                            arr_image_string.add(base64ImgModel);
                            // arrFilePath and arr_image_string grow together, so the shown list
                            // and the uploaded list stay in the same order.
                            arrFilePath.add(file_path);
                            // A new FilePathAdapter is set on every addition rather than notifying
                            // the existing one.
                            filePathAdapter = new FilePathAdapter(RFICreation.this, arrFilePath);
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
        } else if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // The picker returns the chosen path as the "result_file_path" string extra; a null
            // path adds nothing.
            String path = data.getStringExtra("result_file_path");

            if (path != null) {
                file = new File(path);
                if (file.exists()) {
                    try {
                        Log.e(TAG, "file_path=" + path);
                        // Only png, jpg and jpeg files, judged by the extension from
                        // Constants.getExt and ignoring case, are compressed first. Other files
                        // are encoded as they are.
                        if (Constants.getExt(path).equalsIgnoreCase("png") || Constants.getExt(path).equalsIgnoreCase("jpg") || Constants.getExt(path).equalsIgnoreCase("jpeg")) {
                            file = Compressor.getDefault(getApplicationContext()).compressToFile(file);
                        }
                        // Encodes the compressed copy for images or the original for other files;
                        // the stored name is that of the file actually encoded.
                        file_string = Constants.encodeFileToBase64Binary(file);
                        Base64ImgModel base64ImgModel = new Base64ImgModel();
                        base64ImgModel.setBase_64(file_string);
                        base64ImgModel.setFile_name(file.getName());
                        arr_image_string.add(base64ImgModel);
                        // The shown path is the original one, even when the uploaded content came
                        // from the compressed copy.
                        arrFilePath.add(path);
                        filePathAdapter = new FilePathAdapter(RFICreation.this, arrFilePath);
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
        } else if (requestCode == 1300 && resultCode == Activity.RESULT_OK) {
            // Drawing capture: the same steps as the 3300 branch, feeding arr_image_string_for_dwg
            // and arrFilePath_for_dwg.
            loadingDialog.show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        Log.e(TAG, "file_name=" + outFile.getName());

                        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
                            byte[] byteArray = byteArrayBitmapStream.toByteArray();
                            file_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(file_string);
                            base64ImgModel.setFile_name(outFile.getName());
                            arr_image_string_for_dwg.add(base64ImgModel);
                            arrFilePath_for_dwg.add(file_path);
                            // The drawing list reuses the shared filePathAdapter field, which then
                            // points at whichever list was updated last.
                            filePathAdapter = new FilePathAdapter(RFICreation.this, arrFilePath_for_dwg);
                            recyclerView_file_path_for_dwg.setAdapter(filePathAdapter);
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
        } else if (requestCode == FILE_PICKER_REQUEST_CODE_DWG && resultCode == Activity.RESULT_OK) {

            // Drawing file pick: the same steps as the general picker branch, but into the
            // _for_dwg lists.
            String path = data.getStringExtra("result_file_path");

            if (path != null) {
                file = new File(path);
                if (file.exists()) {
                    try {
                        Log.e(TAG, "file_path=" + path);
                        if (Constants.getExt(path).equalsIgnoreCase("png") || Constants.getExt(path).equalsIgnoreCase("jpg") || Constants.getExt(path).equalsIgnoreCase("jpeg")) {
                            file = Compressor.getDefault(getApplicationContext()).compressToFile(file);
                        }
                        file_string = Constants.encodeFileToBase64Binary(file);
                        Base64ImgModel base64ImgModel = new Base64ImgModel();
                        base64ImgModel.setBase_64(file_string);
                        base64ImgModel.setFile_name(file.getName());
                        arr_image_string_for_dwg.add(base64ImgModel);
                        arrFilePath_for_dwg.add(path);
                        filePathAdapter = new FilePathAdapter(RFICreation.this, arrFilePath_for_dwg);
                        recyclerView_file_path_for_dwg.setAdapter(filePathAdapter);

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
        }
    }

    /**
     * Appends a thumbnail to imageThumbLayout that opens ZoomActivity when tapped. The view is
     * tagged with img_tag, which then increments, so thumbnail n opens imgFile entry n.
     */
    private void showImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setTag(img_tag);
        imageView.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(5, 5, 5, 5);
        // Weight 1 on each thumbnail makes them share imageThumbLayout's space equally.
        layoutParams.weight = 1;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);
        imageThumbLayout.addView(imageView);
        img_tag++;
    }

    /**
     * Handles only ImageView clicks. The tag is unboxed as an int, so an ImageView tagged with
     * anything else makes the cast throw.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            if (v instanceof ImageView) {

                // imgFile.get throws IndexOutOfBoundsException when the tag is past the end of the
                // list.
                int tag = (int) v.getTag();
                Intent intent = new Intent(RFICreation.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(tag));
                startActivity(intent);

            }

        }

    };

}
