/*
 * Shows a work permit handed over in the intent, lets the user pick a closing time, enter a
 * safe-closing remark, choose approve or reject and tick an acknowledgement, then posts these
 * values as form fields to the server. onCreate wires the views, fills the read-only permit
 * details and inflates one row per checklist entry. The time picker listener writes the chosen
 * time into the closing-time field. button_click copies every input into the string fields, checks
 * them in a fixed order and sends a single Volley POST whose getParams reads those same fields. On
 * a success reply the screen closes; any other outcome leaves it open with a snackbar.
 */
package com.nortavex;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class WorkPermitCreatorUpdateActivity extends AppCompatActivity {
    private String TAG = getClass().getSimpleName();
    /**
     * Holds the picked closing time; created at the current moment, and onTimeSet writes back into
     * it, so the picker reopens on the last chosen hour and minute.
     */
    Calendar mCalendar;
    TextInputLayout time_of_closing_the_work_til, safe_closing_permit_til;
    Spinner approve_or_reject_spinner;
    Button submit_btn;
    CheckBox checkbox_approval;
    /**
     * Shared between button_click and the request's getParams; approval_status ends as "1" for
     * approve, "2" for reject, and acknowledge_status as "1" only when the checkbox is ticked.
     */
    String acknowledge_status = "0", approval_status = "", closing_the_Work_time = "", date_time = "", safe_closing_permit = "", time_of_closing_the_Work = "",
            BASE_URL = "", status = "";
    ArrayList<String> arrayList1;
    Dialog loadingDialog;
    Users users;
    Projects projects;
    ArrayList<Projects> projectList;
    Permission permission;
    Snackbar snackbar;
    TextView tv_date_time;
    CoordinatorLayout baseLayout;
    WorkPermitModel workPermitModel;
    TextView permit_require_txt, name_of_Agency_txt, no_of_person_performing_this_job_textview,
            description_textview, area_of_site_textview, date_and_time_work_permit;
    LinearLayout workPermitLayout;

    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Built on each submit as BASE_URL followed by the endpoint name.
     */
    String CREATE_URL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity2_work_permit_creator_update);
        workPermitLayout = findViewById(R.id.workPermitLayout);
        baseLayout = findViewById(R.id.baseLayout);

        submit_btn = findViewById(R.id.submit_btn);
        tv_date_time = findViewById(R.id.tv_date_time);
        // The on-screen stamp uses a 12-hour clock with AM/PM, while the value sent to the server
        // is taken again at submit time in 24-hour "yyyy-MM-dd HH:mm:ss" form.
        String currentDateTime = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
        tv_date_time.setText(currentDateTime);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });

        checkbox_approval = findViewById(R.id.checkbox_approval);
        mCalendar = Calendar.getInstance();
        time_of_closing_the_work_til = findViewById(R.id.time_of_closing_the_work_til);
        // Tapping the text field opens a 24-hour picker seeded from mCalendar; the field's text is
        // set through fromtime.
        time_of_closing_the_work_til.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(WorkPermitCreatorUpdateActivity.this, fromtime, mCalendar.get(Calendar.HOUR_OF_DAY),
                        mCalendar.get(Calendar.MINUTE), true).show();
            }
        });
        safe_closing_permit_til = findViewById(R.id.safe_closing_permit_til);
        approve_or_reject_spinner = findViewById(R.id.approve_or_reject_spinner);


        loadingDialog = new Dialog(this);
        // Cancelable, so the user can close the loading overlay with back while a request is in
        // flight.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Index 0 is the Constants.select placeholder, which button_click refuses to submit; the
        // two labels after it come from string resources so they match the comparisons in
        // button_click in any language.
        arrayList1 = new ArrayList<>();
        arrayList1.add(Constants.select);
        arrayList1.add(getResources().getString(R.string.approve));
        arrayList1.add(getResources().getString(R.string.reject));
        ArrayAdapter adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayList1);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        approve_or_reject_spinner.setAdapter(adapter1);

        // users is read in getParams and BASE_URL prefixes the endpoint, so the launching screen
        // must supply these extras; without them BASE_URL stays "".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }
        permit_require_txt = findViewById(R.id.permit_require_txt);
        name_of_Agency_txt = findViewById(R.id.name_of_Agency_txt);
        no_of_person_performing_this_job_textview = findViewById(R.id.no_of_person_performing_this_job_textview);
        description_textview = findViewById(R.id.description_textview);
        area_of_site_textview = findViewById(R.id.area_of_site_textview);
        date_and_time_work_permit = findViewById(R.id.date_and_time_work_permit);

        Intent intent = getIntent();
        // The permit arrives under the "transporterData" key and is dereferenced immediately, so
        // the caller must always provide it.
        workPermitModel = (WorkPermitModel) intent.getSerializableExtra("transporterData");
        permit_require_txt.setText(workPermitModel.getFld_permit_required());
        name_of_Agency_txt.setText(workPermitModel.getAgency_contractor());
        no_of_person_performing_this_job_textview.setText(workPermitModel.getNo_of_workers());
        description_textview.setText(workPermitModel.getDescription());
        date_and_time_work_permit.setText(workPermitModel.getDate_time());

        // Checklist rows are added only when the list exists; an empty list adds none.
        if (workPermitModel.getDescriptionModelArrayList() != null) {
            addWorkPermit(workPermitModel.getDescriptionModelArrayList());
        }
    }

    /**
     * Only hour and minute are replaced, so the date and the seconds stay as they were when
     * mCalendar was created.
     */
    TimePickerDialog.OnTimeSetListener fromtime = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minute);
            updateLabelForFromTime();
        }
    };

    /**
     * Formats mCalendar as "hh:mm:ss a"; for example, picking 14 and 5 shows "02:05:SS PM", where
     * SS is the seconds value already stored in mCalendar.
     */
    private void updateLabelForFromTime() {
        String myFormat = "hh:mm:ss a";
        // Locale.US keeps the AM/PM markers in English, so the text matches the same pattern that
        // button_click converts from.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        time_of_closing_the_work_til.getEditText().setText(sdf.format(mCalendar.getTime()));

    }


    /**
     * Reads every input, converts the time and status, then checks in turn: remark, closing time,
     * spinner choice, acknowledgement. The first check that fails shows its own snackbar and
     * stops; only when all pass is the POST built and queued.
     */
    private void button_click() {
        acknowledge_status = "0";
        approval_status = "";
        // A single timestamp taken at click time is later sent as both the approval time and the
        // closing time.
        date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");

        safe_closing_permit = safe_closing_permit_til.getEditText().getText().toString();
        time_of_closing_the_Work = time_of_closing_the_work_til.getEditText().getText().toString();
        approval_status = approve_or_reject_spinner.getSelectedItem().toString();
        // The same field is read twice. time_of_closing_the_Work keeps the displayed text for the
        // emptiness check, while this copy is converted to 24-hour form; for example, "02:05:30
        // PM" becomes "14:05:30". If parsing throws, the assignment does not happen and the
        // unconverted text remains.
        closing_the_Work_time = time_of_closing_the_work_til.getEditText().getText().toString();
        try {
            closing_the_Work_time = Constants.convertDateFormat(closing_the_Work_time, "hh:mm:ss a", "HH:mm:ss");
        } catch (
                ParseException e) {
            e.printStackTrace();
        }


        //for status
        if (approval_status.trim().equalsIgnoreCase(getResources().getString(R.string.approve))) {
            approval_status = "1";
        } else if (approval_status.trim().equalsIgnoreCase(getResources().getString(R.string.reject))) {
            approval_status = "2";
        }


        //for acknowledgement
        if (checkbox_approval.isChecked()) {
            acknowledge_status = "1";
        }


        // The order of these nested checks decides which message appears when several inputs are
        // missing: the remark is reported first.
        if (safe_closing_permit != null && !safe_closing_permit.isEmpty()) {
            if (time_of_closing_the_Work != null && !time_of_closing_the_Work.isEmpty()) {
                if (approve_or_reject_spinner.getSelectedItem().toString() != null
                        && !approve_or_reject_spinner.getSelectedItem().toString().isEmpty()) {
                    if (!approve_or_reject_spinner.getSelectedItem().toString()
                            .equalsIgnoreCase(Constants.select)) {
                        if (acknowledge_status.equalsIgnoreCase("1")) {

                            CREATE_URL = BASE_URL + "approvedWorkPermitByEHSIncharge";
                            // The overlay is shown before the request is queued and is dismissed
                            // in every branch of both listeners.
                            loadingDialog.show();
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                Log.e(TAG, "resP_code=" + response);
                                                System.out.println(CREATE_URL);
                                                loadingDialog.dismiss();
                                                // The reply must be a JSON object with a "status"
                                                // key; non-JSON text or a missing key throws and
                                                // lands in the catch below with "An error
                                                // occurred!".
                                                JSONObject jsonObject = new JSONObject(response);
                                                String status = jsonObject.getString("status");
                                                // Only a "success" status, in any letter case,
                                                // closes the screen; every other status keeps the
                                                // user on the form.
                                                if (status.equalsIgnoreCase("success")) {
                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                    WorkPermitCreatorUpdateActivity.this.onBackPressed();
                                                    Toast.makeText(WorkPermitCreatorUpdateActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                                                } else {
                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                    snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                                    // Context.getColor(int) exists from API 23, so older
                                                    // devices show the snackbar in its default colour;
                                                    // the same guard is repeated for every snackbar
                                                    // here.
                                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                                    }
                                                    snackbar.show();
                                                }
                                            } catch (Exception e) {
                                                dismissDialog.dismissProgressDialog(loadingDialog);
                                                snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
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
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {

                                    Map<String, String> params = new HashMap<String, String>();
                                    // The click timestamp, the 24-hour closing time and the
                                    // acknowledgement code are each sent under two keys.
                                    params.put("issuingApprovalTime", date_time);
                                    params.put("issuingDeflTime", closing_the_Work_time);
                                    params.put("issuingAcknowldge", acknowledge_status);
                                    params.put("approvar1Status", approval_status);
                                    params.put("ehsWorkPermitId", workPermitModel.getEhs_work_permit_db_id());
                                    params.put("safeClosingRemark", safe_closing_permit);
                                    params.put("closingTime", date_time);
                                    params.put("deflClosingTime", closing_the_Work_time);
                                    params.put("closedAcknowldge", acknowledge_status);
                                    params.put("createdBy", users.getEmployee_id());
                                    System.out.println("Update PARAMS:::::::" + params.toString());
                                    return params;
                                }
                            };

                            // A new queue bound to this activity is created for each submit.
                            RequestQueue requestQueue = Volley.newRequestQueue(this);
                            requestQueue.add(stringRequest);
                            requestQueue.getCache().clear();
                        } else {
                            // Reached only when the remark, time and status are all filled but the
                            // declaration box is unticked.
                            snackbar = Snackbar.make(baseLayout, "Please Acknowledge the declaration ", Snackbar.LENGTH_SHORT);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } else {
                        snackbar = Snackbar.make(baseLayout, "Please Select Status Spinner ", Snackbar.LENGTH_SHORT);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } else {
                    // Covers a selected item whose text is empty; it shows the same message as the
                    // placeholder case.
                    snackbar = Snackbar.make(baseLayout, "Please Select Status Spinner ", Snackbar.LENGTH_SHORT);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } else {
                // Reached when the remark is filled but no closing time has been picked.
                snackbar = Snackbar.make(baseLayout, "Time of closing the work Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        } else {
            snackbar = Snackbar.make(baseLayout, "Safe Work Permit Could Not Be Blank ", Snackbar.LENGTH_SHORT);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }

            snackbar.show();
        }


    }

// view workpermit
    private void addWorkPermit(ArrayList<WorkPermitChildModel> workPermitChildModels) {
        for (int i = 0; i < workPermitChildModels.size(); i++) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // If the inflater is unavailable, that entry is skipped, but later rows keep numbers
            // based on their list position.
            if (layoutInflater != null) {
                View v = layoutInflater.inflate(R.layout.layout_view_work_permit, workPermitLayout, false);
                TextView number = v.findViewById(R.id.number);
                TextView heading_txt = v.findViewById(R.id.heading_txt);
                TextView description_txt = v.findViewById(R.id.description_txt);
                TextView status_txt = v.findViewById(R.id.status_txt);
                TextView remarks_txt = v.findViewById(R.id.remarks_txt);

                number.setText((i + 1) + ".");
                heading_txt.setText(workPermitChildModels.get(i).getHeader_name());
                description_txt.setText(workPermitChildModels.get(i).getDesciption());
                status_txt.setText(workPermitChildModels.get(i).getAnswer());
                remarks_txt.setText(workPermitChildModels.get(i).getRemarks());

                workPermitLayout.addView(v);
            }
        }
    }
}
