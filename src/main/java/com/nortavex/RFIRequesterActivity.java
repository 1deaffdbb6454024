/*
 * Shows an RFI that the inspector withheld, read-only from the RfiModel passed in. The requester
 * answers its checklist again, enters the corrective action and the next operation with its date
 * and time, and attaches files; everything is posted in one form request. onCreate reads the
 * session extras, binds the views and wires the pickers, then setData fills the fields and builds
 * the checklist adapter, whose items button_click reads back at submit. Picked files are
 * Base64-encoded as they arrive and kept in two parallel lists. On success the dashboard reopens
 * over a cleared stack with the same session extras.
 */
package com.nortavex;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The requester's side of an RFI the inspector withheld: the request and the inspector's remarks,
 * the checklist answered again (RfiRequestorHeaderAdapter), the corrective action taken, the next
 * operation and when it is due, and photos. Posted to "RfiRequester", after which the RFI waits
 * for the inspector again.
 */
public class RFIRequesterActivity extends AppCompatActivity {
    /**
     * Anchor view for every Snackbar shown by showMessage.
     */
    CoordinatorLayout baseLayout;
    TextView tv_date_time, tv_create_date_time, tv_location, tv_item_to_be_inspected, tv_item_inspected, tv_drawing,
            tv_quality_inspection_and_test_plan_number, tv_proposed_inspection_date_and_time, tv_inspection_remarks,
            tv_inspection_corrective_action, next_operation_date, next_operation_time;
    TextInputEditText corrective_action_remark_tet, next_operation_tet;
    RecyclerView recyclerview_creator, recyclerView_inspector, recyclerView, recyclerView_file_path;
    LinearLayoutManager linearLayoutManager;
    ImageView camera;
    Button submit_btn;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    Snackbar snackbar;
    RfiRequestorHeaderAdapter rfiRequestorHeaderAdapter;
    RfiModel rfiModel;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    /**
     * Prefix of every endpoint URL; it stays empty unless the launching intent supplies BASE_URL.
     */
    String BASE_URL = "";
    /**
     * Entry i holds the Base64 content and file name of the file whose path is arrFilePath entry
     * i. onActivityResult appends to both lists together, so their indexes stay aligned.
     */
    ArrayList<Base64ImgModel> arr_image_string = new ArrayList<>();
    ArrayList<String> arrFilePath = new ArrayList<>();
    /**
     * Captured once when the activity is created. It seeds the header date-time and both pickers,
     * so the pickers always open at that moment rather than at the last value chosen.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Matched in onActivityResult to tell the file picker's result from any other result.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_r_f_i_requester);
        Bundle bundle = getIntent().getExtras();
        // Without extras every session field stays null, and the rfiModel check below then closes
        // the screen.
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // Unchecked cast; the extra must have been put as an ArrayList of Projects.
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            rfiModel = (RfiModel) bundle.getSerializable("data");
        }
        // Only an RFI handed over from the RFI list can be answered here.
        if (rfiModel == null) {
            Toast.makeText(this, "No activity found!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        baseLayout = findViewById(R.id.baseLayout);
        tv_date_time = findViewById(R.id.tv_date_time);
        tv_create_date_time = findViewById(R.id.tv_create_date_time);
        tv_location = findViewById(R.id.tv_location);
        tv_item_to_be_inspected = findViewById(R.id.tv_item_to_be_inspected);
        tv_item_inspected = findViewById(R.id.tv_item_inspected);
        tv_drawing = findViewById(R.id.tv_drawing);
        tv_quality_inspection_and_test_plan_number = findViewById(R.id.tv_quality_inspection_and_test_plan_number);
        tv_proposed_inspection_date_and_time = findViewById(R.id.tv_proposed_inspection_date_and_time);
        tv_inspection_remarks = findViewById(R.id.tv_inspection_remarks);
        tv_inspection_corrective_action = findViewById(R.id.tv_inspection_corrective_action);
        next_operation_date = findViewById(R.id.next_operation_date);
        next_operation_time = findViewById(R.id.next_operation_time);
        corrective_action_remark_tet = findViewById(R.id.corrective_action_remark_tet);
        next_operation_tet = findViewById(R.id.next_operation_tet);
        recyclerview_creator = findViewById(R.id.recyclerview_creator);
        recyclerView_inspector = findViewById(R.id.recyclerView_inspector);
        recyclerView_file_path = findViewById(R.id.recyclerView_file_path);
        // The creator, inspector and newly attached file strips all scroll sideways.
        for (RecyclerView strip : new RecyclerView[]{recyclerview_creator, recyclerView_inspector, recyclerView_file_path}) {
            strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        recyclerView = findViewById(R.id.recylerview_checklist);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Lets the checklist scroll with the page instead of inside its own area.
        recyclerView.setNestedScrollingEnabled(false);
        camera = findViewById(R.id.capturepicture);
        submit_btn = findViewById(R.id.submit_btn);
        loadingDialog = new Dialog(this);
        // Back can dismiss the spinner, but the request already queued still runs and its
        // listeners still fire.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The header shows when the form was opened, not when it is submitted.
        tv_date_time.setText(Constants.readDateTimeFormat.format(calendar.getTime()));

        next_operation_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(RFIRequesterActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The new Calendar keeps today's time, but only its date is formatted. The
                        // zero-based month from the dialog goes straight into set, so no
                        // adjustment is needed.
                        Calendar picked = Calendar.getInstance();
                        picked.set(year, month, day);
                        next_operation_date.setText(new SimpleDateFormat("dd-MM-yyyy").format(picked.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        next_operation_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(RFIRequesterActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        Calendar picked = Calendar.getInstance();
                        picked.set(Calendar.HOUR_OF_DAY, hour);
                        picked.set(Calendar.MINUTE, minute);
                        // The dialog is 24-hour but the text is 12-hour: hour 14, minute 30
                        // becomes "02:30:00 PM". The fixed "00" seconds is what lets button_click
                        // parse the text with an "ss" pattern.
                        next_operation_time.setText(new SimpleDateFormat("hh:mm:00 a").format(picked.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when read permission is already held; a tap without it
                // only raises the request (code 3100), and the user must tap again afterwards.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(RFIRequesterActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
                } else {
                    // The chosen path comes back through onActivityResult under
                    // FILE_PICKER_REQUEST_CODE.
                    new MaterialFilePicker().withActivity(RFIRequesterActivity.this).withCloseMenu(true).withHiddenFiles(true)
                            .withRequestCode(FILE_PICKER_REQUEST_CODE).start();
                }
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });
        // Runs last because it writes into the views found above.
        setData();
    }

    private void setData() {
        tv_create_date_time.setText(rfiModel.getRfi_date_time());
        tv_location.setText(rfiModel.getRfi_location_name());
        tv_item_to_be_inspected.setText(rfiModel.getRfi_item_to_inspect());
        // The items are shown comma-joined, so ["Beam","Column"] becomes "Beam,Column".
        if (rfiModel.getItemToBeInspectedArrayList() != null) {
            tv_item_inspected.setText(TextUtils.join(",", rfiModel.getItemToBeInspectedArrayList()));
        }
        tv_drawing.setText(rfiModel.getRfi_ref_spec_dwg_no());
        tv_quality_inspection_and_test_plan_number.setText(rfiModel.getRfi_quality_test_plan());
        tv_proposed_inspection_date_and_time.setText(rfiModel.getRfi_proposed_insp_date_time());
        tv_inspection_remarks.setText(rfiModel.getInspection_remark());
        tv_inspection_corrective_action.setText(rfiModel.getInspection_corrective_action());
        // A strip whose list is null gets no adapter and simply shows nothing.
        if (rfiModel.getCreatorImgList() != null) {
            recyclerview_creator.setAdapter(new FilePathAdapter(this, rfiModel.getCreatorImgList()));
        }
        if (rfiModel.getInspectionImgList() != null) {
            recyclerView_inspector.setAdapter(new FilePathAdapter(this, rfiModel.getInspectionImgList()));
        }
        // The adapter keeps the model's checklist list. Answers chosen in its rows are what
        // button_click later reads through getItems.
        rfiRequestorHeaderAdapter = new RfiRequestorHeaderAdapter(this, rfiModel.getCheckListModelArrayList(), "create");
        recyclerView.setAdapter(rfiRequestorHeaderAdapter);
    }

    /**
     * Hides the nested list of every visible checklist row except the one at expand.
     */
    public void expandAllViews(int expand) {
        // Both calls return -1 (NO_POSITION) when no row is laid out; the j >= 0 test then ends
        // the loop before it starts.
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        for (int j = firstVisibleItem; j <= lastVisibleItem && j >= 0; j++) {
            // A position can be visible but not yet bound, in which case there is no holder to
            // change.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(j);
            if (holder == null || j == expand) {
                continue;
            }
            // Assumes each row's root is a LinearLayout whose second child is the nested
            // RecyclerView; any other row layout would throw ClassCastException here.
            RecyclerView recyclerViewChild = (RecyclerView) ((LinearLayout) holder.itemView).getChildAt(1);
            recyclerViewChild.setVisibility(View.GONE);
        }
    }

    private void showMessage(String message) {
        snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
        snackbar.show();
    }

    private void button_click() {
        final String corrective_action_remark = corrective_action_remark_tet.getText().toString();
        final String next_operation = next_operation_tet.getText().toString();
        // Date and time are joined with a space, giving "dd-MM-yyyy hh:mm:00 a" text for the
        // conversion below.
        String next_operation_date_time = next_operation_date.getText().toString() + " " + next_operation_time.getText().toString();
        // Checks run in this order and stop at the first blank field, so only one message shows at
        // a time.
        if (corrective_action_remark.isEmpty()) {
            showMessage("Corrective Action Could Not Be Blank!");
            return;
        } else if (next_operation.isEmpty()) {
            showMessage("Next Operation Could Not Be Blank!");
            return;
        } else if (next_operation_date.getText().toString().isEmpty() || next_operation_time.getText().toString().isEmpty()) {
            showMessage("Next Operation Date and Time Could Not Be Blank!");
            return;
        }
        try {
            // Reorders the date and switches to a 24-hour clock: "02:30:00 PM" becomes "14:30:00"
            // and the day-month-year order becomes year-month-day. If parsing fails, the joined
            // text is sent as typed.
            next_operation_date_time = Constants.convertDateFormat(next_operation_date_time, "dd-MM-yyyy hh:mm:ss a", "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        final JSONArray descriptionJsonArray = new JSONArray();
        try {
            // Walks checklist, then group, then item. The first unanswered item aborts the whole
            // submit before anything is sent; an empty checklist yields an empty array.
            for (CheckListModel checkListModel : rfiRequestorHeaderAdapter.getItems()) {
                for (InspectionGrpModel inspectionGrpModel : checkListModel.getInspectionGrpModelArrayList()) {
                    for (InspectionChildModel model : inspectionGrpModel.getArrayList()) {
                        if (model.getAnswer() == null || model.getAnswer().isEmpty()) {
                            showMessage("Answer not selected for " + model.getDescription());
                            return;
                        }
                        JSONObject descriptionObj = new JSONObject();
                        descriptionObj.put("headingid", inspectionGrpModel.getHeading_id());
                        descriptionObj.put("headingdesc", model.getDescription_id());
                        descriptionObj.put("answer", model.getAnswer());
                        // JSONObject.put with a null value removes the name, so an item without a
                        // reason carries no "reason" key.
                        descriptionObj.put("reason", model.getReason());
                        descriptionObj.put("checklistId", checkListModel.getId());
                        descriptionObj.put("rowid", model.getRow_id());
                        descriptionJsonArray.put(descriptionObj);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JSONArray imgJsonArray = new JSONArray();
        for (Base64ImgModel img : arr_image_string) {
            JSONObject fileobj = new JSONObject();
            try {
                fileobj.put("file", img.getBase_64());
                // The stored name is the employee id, then the current yyyyMMddHHmmss stamp, then
                // the original file name; the stamp keeps names from repeated uploads of one file
                // apart.
                fileobj.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + img.getFile_name());
                imgJsonArray.put(fileobj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A final copy is needed because getParams, an inner-class method, reads it later.
        final String next_operation_date_time_str = next_operation_date_time;
        final String CREATE_URL = BASE_URL + "RfiRequester";
        // Shown before queuing; both the success and error listeners dismiss it.
        loadingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(CREATE_URL);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // Only a JSON body whose "status" is "success" (any case) counts as saved.
                    if (new JSONObject(response).getString("status").equalsIgnoreCase("success")) {
                        Toast.makeText(RFIRequesterActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(RFIRequesterActivity.this, RFIDashbaord.class);
                        // CLEAR_TOP drops this screen and any others above an existing dashboard,
                        // so back does not return to the submitted form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle args = new Bundle();
                        args.putSerializable("projects", projects);
                        args.putSerializable("users", users);
                        args.putSerializable("permission", permission);
                        args.putSerializable("projectlist", projectList);
                        args.putString("BASE_URL", BASE_URL);
                        intent.putExtras(args);
                        startActivity(intent);
                        finish();
                    } else {
                        // The whole raw response body is shown as the message.
                        showMessage(response);
                    }
                } catch (Exception e) {
                    showMessage("An error occurred!");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                showMessage("Server Error!");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uniqueId", rfiModel.getRfi_id());
                map.put("projectId", projects.getProjectId());
                map.put("createdBy", users.getEmployee_id());
                map.put("correctiveActionRemark", corrective_action_remark);
                map.put("correctiveActionDateTime", Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
                map.put("nextOperation", next_operation);
                map.put("nextOperationDateTime", next_operation_date_time_str);
                // The RFI goes back to the inspector it was assigned to.
                map.put("inspector", rfiModel.getRfi_assignTo_emp_id());
                map.put("multipleImage", imgJsonArray.toString());
                map.put("checklistDetails", descriptionJsonArray.toString());
                System.out.println("Update PARAMS:::::::" + map.toString());
                return map;
            }
        };
        // 180000 ms gives a three-minute timeout. With 0 retries the POST is sent only once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created for every submit.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and is ignored.
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            String file_path = data.getStringExtra("result_file_path");
            // A missing path, or one whose file is gone, adds nothing.
            if (file_path == null || !new File(file_path).exists()) {
                return;
            }
            Base64ImgModel base64ImgModel = new Base64ImgModel();
            // The whole file is read and encoded now, so its content is fixed even if the file
            // changes before submit.
            base64ImgModel.setBase_64(Constants.encodeFileToBase64Binary(new File(file_path)));
            base64ImgModel.setFile_name(new File(file_path).getName());
            arr_image_string.add(base64ImgModel);
            arrFilePath.add(file_path);
            // The adapter is rebuilt over all picked paths, so the strip lists every file in the
            // order picked.
            recyclerView_file_path.setAdapter(new FilePathAdapter(this, arrFilePath));
        }
    }
}
