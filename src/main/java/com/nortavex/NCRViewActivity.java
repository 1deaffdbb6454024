/*
 * Shows one non-conformance report (NCR) passed in through the intent extras, and offers two
 * server calls tied to it. onCreate reads the extras into fields, then init() looks up every view
 * and setData() copies the model into them. After that, the NCR status code picks which image
 * cards are shown and the screen title. updateNcr() posts the transaction id and the chosen
 * assignee, and on success opens the next screen with the same session objects. getAuditee() loads
 * the project's employees into the assignee autocomplete. Both calls share loadingDialog,
 * baseLayout and BASE_URL.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Read-only NCR detail screen; its layout is placed inside the drawer layout it inherits from
 * BaseActivity.
 */
public class NCRViewActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance and keeps its value between launches. onCreate
     * replaces it only when a "BASE_URL" extra is present, because the current value is passed as
     * the default.
     */
    private static String BASE_URL = "";
    /**
     * Set from the "ncrModel" extra. onCreate, setData and updateNcr all dereference it, so that
     * extra must be supplied.
     */
    NCRStatusModel ncrStatusModel;
    RelativeLayout baseLayout;
    TextView root_casue, other_contractor, remark, other_lcoation, status_ncr, assign_to, ncr_date_time, action_date_time, tv_non_confirmity_ref, tv_ncr_number,
            action_attempt_number, ncr_risk, ncr_description, ncr_raised_type, floornumber, location, area_location, tv_other_location,
            non_confirmity, sub_contractor, action_to_prevent_recurrence, description_of_corrective_action, tv_non_confirmity_recorded_by;
    private TextView tv_ncr_root_cause;
    LinearLayout ll_vendor, ll_other_vendor;
    private AutoCompleteTextView assign_auto;
    Button submit;
    String file_path = "", status = "";
    RecyclerView checkerImg, creatorImg, makerImg;
    /**
     * init() creates these lists empty, then setData() replaces them with the model's lists, which
     * may be null.
     */
    ArrayList<String> imgCreatedList, imgCheckerList, imgMakerList;
    CardView card_view_checker, card_view_maker, card_view_reviewer1;
    TextView review1, review2, tv_reviewer_two_remark, tv_reviewer_one_remark;
    LinearLayout ll_observation_remarks;
    TextView tv_activity, tv_subactivity;
    CardView card_view_reviewer2;
    RecyclerView recyclerView_reviewer1;
    RecyclerView recyclerView_reviewer2;
    TextView tv_aaction_attemptNumber;
    private String TAG = getClass().getSimpleName();
    /**
     * Built in init(), shown by updateNcr() and dismissed in every response, parse-failure and
     * network-error path of both server calls.
     */
    Dialog loadingDialog;
    private Projects projects;
    private ArrayList<Projects> projectList;
    /**
     * Filled by getAuditee() with UserModelNew entries. ArrayAdapter shows each entry through its
     * toString().
     */
    private List<Object> userModelList;
    /**
     * Sent as "assignTo" by updateNcr(); it starts empty.
     */
    String assign_to_emp_id = "";
    Users users;
    Permission permission;


    /**
     * The order matters: the content view must be attached before init() can find views, and
     * init() must run before setData() writes to those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params are not applied until addView
        // attaches it.
        View contentView = inflater.inflate(R.layout.activity_ncr_view, null, false);
        // Index 0 makes this content the first child of the inherited drawer layout.
        mDrawerLayout.addView(contentView, 0);

        // When there are no extras, every field below keeps its default and BASE_URL keeps its
        // last static value.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            // Unchecked cast; the extra must hold a serialized ArrayList of Projects.
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            ncrStatusModel = (NCRStatusModel) extras.getSerializable("ncrModel");
            permission=(Permission) extras.getSerializable("permission");

            status = extras.getString("status");
        }
        init();
        setData();
        // Status "1" shows the checker card; "2" or "3" show the checker and maker cards; each of
        // these gets the "NCR Auditee" title. Any other value, for example "0", only sets "NCR
        // Auditor", and both cards keep their layout visibility.
        if (ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("1")) {
            card_view_checker.setVisibility(View.VISIBLE);
            tittleText.setText("NCR Auditee");
        } else if (ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("2")
                || ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("3")) {

            card_view_checker.setVisibility(View.VISIBLE);
            card_view_maker.setVisibility(View.VISIBLE);
            tittleText.setText("NCR Auditee");
        } else {
            tittleText.setText("NCR Auditor");
        }


    }

    /**
     * Binds every field to its view and prepares the loading dialog. It must run after the content
     * view is in the window, or findViewById returns null.
     */
    public void init() {
        loadingDialog = new Dialog(this);
        // Cancelable, so the back key can close the spinner while a request is still running.
        loadingDialog.setCancelable(true);
        baseLayout = (RelativeLayout) findViewById(R.id.root_layout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background, so only the spinner layout is visible over the screen.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv_subactivity = findViewById(R.id.tv_subactivity);
        tv_activity = findViewById(R.id.tv_activity);
        // root_casue is looked up with this same id, so both fields point to one TextView.
        tv_ncr_root_cause = findViewById(R.id.ncr_root_cause);
        tv_reviewer_two_remark = findViewById(R.id.tv_reviewer_two_remark);
        card_view_reviewer2 = findViewById(R.id.card_view_reviewer2);
        ll_other_vendor = findViewById(R.id.ll_other_vendor);
        recyclerView_reviewer2 = findViewById(R.id.recyclerView_reviewer2);
        // Each image RecyclerView gets a horizontal LinearLayoutManager, because a RecyclerView
        // without a layout manager shows no items.
        recyclerView_reviewer2.setLayoutManager(new LinearLayoutManager(NCRViewActivity.this, RecyclerView.HORIZONTAL, false));
        recyclerView_reviewer1 = findViewById(R.id.recyclerView_reviewer1);
        recyclerView_reviewer1.setLayoutManager(new LinearLayoutManager(NCRViewActivity.this, RecyclerView.HORIZONTAL, false));
        ll_observation_remarks = findViewById(R.id.ll_observation_remarks);
        card_view_checker = findViewById(R.id.card_view_checker);
        card_view_maker = findViewById(R.id.card_view_maker);
        imgCreatedList = new ArrayList<>();
        tv_reviewer_one_remark = (TextView) this.findViewById(R.id.tv_reviewer_one_remark);
        card_view_reviewer1 = findViewById(R.id.card_view_reviewer1);
        imgMakerList = new ArrayList<>();
        imgCheckerList = new ArrayList<>();
        tv_non_confirmity_recorded_by = findViewById(R.id.tv_non_confirmity_recorded_by);
        tv_ncr_number = findViewById(R.id.tv_ncr_number);
        assign_to = findViewById(R.id.tv_assign_to);
        assign_auto = findViewById(R.id.assigned_to_auto);
        review1 = (TextView) this.findViewById(R.id.tv_review1);
        review2 = (TextView) this.findViewById(R.id.tv_review2);
        location = (TextView) this.findViewById(R.id.tv_location);
        checkerImg = findViewById(R.id.recyclerView_checker);
        checkerImg.setLayoutManager(new LinearLayoutManager(NCRViewActivity.this, RecyclerView.HORIZONTAL, false));
        makerImg = findViewById(R.id.recyclerView_maker);
        makerImg.setLayoutManager(new LinearLayoutManager(NCRViewActivity.this, RecyclerView.HORIZONTAL, false));
        ncr_raised_type = this.findViewById(R.id.tv_ncr_raised_type);
        non_confirmity = (TextView) this.findViewById(R.id.tv_nonconfirmity);
        sub_contractor = (TextView) this.findViewById(R.id.tv_subcontractor);
        ll_vendor = findViewById(R.id.ll_vendor);
        creatorImg = findViewById(R.id.recyclerView_creator);
        creatorImg.setLayoutManager(new LinearLayoutManager(NCRViewActivity.this, RecyclerView.HORIZONTAL, false));
        other_contractor = (TextView) this.findViewById(R.id.tv_othercontractor);
        // Uses the same id as tv_other_location, so both fields refer to one view.
        other_lcoation = (TextView) this.findViewById(R.id.tv_other_location);
        area_location = (TextView) this.findViewById(R.id.tv_area_location);
        floornumber = (TextView) this.findViewById(R.id.tv_floor);
        tv_other_location = (TextView) this.findViewById(R.id.tv_other_location);
        ncr_description = (TextView) this.findViewById(R.id.tv_ncr_observation);
        root_casue = (TextView) this.findViewById(R.id.ncr_root_cause);
        ncr_risk = (TextView) this.findViewById(R.id.tv_ncr_risk);
        ncr_date_time = (TextView) this.findViewById(R.id.tv_ncr_status_date_time);
        status_ncr = (TextView) this.findViewById(R.id.tv_status);
        action_attempt_number = (TextView) this.findViewById(R.id.tv_aaction_attemptNumber);
        action_date_time = (TextView) this.findViewById(R.id.tv_action_date_time);
        tv_non_confirmity_ref = (TextView) this.findViewById(R.id.tv_nonconfirmity_refto);
        submit = findViewById(R.id.submit_btn);
        description_of_corrective_action = (TextView) this.findViewById(R.id.tv_description_coorective_action);
        action_to_prevent_recurrence = (TextView) this.findViewById(R.id.tv_action_to_prevent);
        remark = (TextView) this.findViewById(R.id.tv_remark);

    }

    /**
     * Copies the model into the views and toggles the optional rows. Text setters accept null and
     * show nothing for it.
     */
    public void setData() {
        tv_activity.setText(ncrStatusModel.getActivity_name());
        tv_subactivity.setText(ncrStatusModel.getSub_activity_name());
        // Blank remarks such as "   " are trimmed to empty and leave the card hidden. The cards
        // are only ever made visible here, never hidden.
        if (ncrStatusModel.getReviewer_1_remarks() != null && !ncrStatusModel.getReviewer_1_remarks().trim().isEmpty()) {
            card_view_reviewer1.setVisibility(View.VISIBLE);
        }
        if (ncrStatusModel.getReviewer_2_remarks() != null && !ncrStatusModel.getReviewer_2_remarks().trim().isEmpty()) {
            card_view_reviewer2.setVisibility(View.VISIBLE);
        }
        tv_reviewer_two_remark.setText(ncrStatusModel.getReviewer_2_remarks());
        // The adapter is attached only when the list is non-null; otherwise the RecyclerView has
        // no adapter and draws nothing.
        if (ncrStatusModel.getReviewer_1_img() != null) {
            FilePathAdapter filePathAdapter = new FilePathAdapter(NCRViewActivity.this, ncrStatusModel.getReviewer_1_img());
            recyclerView_reviewer1.setAdapter(filePathAdapter);
        }
        if (ncrStatusModel.getReviewer_2_img() != null) {
            FilePathAdapter filePathAdapter = new FilePathAdapter(NCRViewActivity.this, ncrStatusModel.getReviewer_2_img());
            recyclerView_reviewer2.setAdapter(filePathAdapter);
        }
        tv_reviewer_one_remark.setText(ncrStatusModel.getReviewer_1_remarks());
        tv_non_confirmity_recorded_by.setText(ncrStatusModel.getFfldCreatedByName());
        tv_non_confirmity_ref.setText(ncrStatusModel.getNon_confirmity_ref());
        tv_ncr_number.setText(ncrStatusModel.getNcrNumber());
        assign_to.setText(ncrStatusModel.getFldNcrAssignedToName());
        review1.setText(ncrStatusModel.getFldReviwer1Name());
        // No trim here, unlike the reviewer checks, so a value of " " still shows the other-vendor
        // row.
        if (ncrStatusModel.getOther_vendor() != null && !ncrStatusModel.getOther_vendor().isEmpty()) {
            other_contractor.setText(ncrStatusModel.getOther_vendor());
            ll_other_vendor.setVisibility(View.VISIBLE);
        } else {
            ll_other_vendor.setVisibility(View.GONE);
        }
        review2.setText(ncrStatusModel.getFldReviwer2Name());
        location.setText(ncrStatusModel.getLoc_name());
        ncr_raised_type.setText(ncrStatusModel.getFldNcrRaisedTypeDesc());
        non_confirmity.setText(ncrStatusModel.getFldNonConformityRelatedToDesc());
        // The vendor row is shown only for a non-null, non-empty name; otherwise it is GONE and
        // takes no space.
        if (ncrStatusModel.getFldVendorName() != null && !ncrStatusModel.getFldVendorName().isEmpty()) {
            sub_contractor.setText(ncrStatusModel.getFldVendorName());
            ll_vendor.setVisibility(View.VISIBLE);
        } else {
            ll_vendor.setVisibility(View.GONE);
        }
        // A null root cause is shown as an empty string. root_casue is the same view and is set
        // again further down.
        if (ncrStatusModel.getNcr_root_cause() != null && !ncrStatusModel.getNcr_root_cause().isEmpty()) {
            tv_ncr_root_cause.setText(ncrStatusModel.getNcr_root_cause());
        } else {
            tv_ncr_root_cause.setText("");
        }
        // Both location and area_location show loc_name.
        area_location.setText(ncrStatusModel.getLoc_name());
        floornumber.setText(ncrStatusModel.getFloor_name());
        tv_other_location.setText(ncrStatusModel.getOther_location());
        ncr_description.setText(ncrStatusModel.getFldNcrDescription());
        root_casue.setText(ncrStatusModel.getNcr_root_cause());
        ncr_risk.setText(ncrStatusModel.getPriority_name());
        ncr_date_time.setText(ncrStatusModel.getFldNcrLastStatusDateTime());
        action_attempt_number.setText(ncrStatusModel.getFldAttemptNo());
        // Converts a 24-hour value to a 12-hour value with the day first, e.g. 14:05 becomes 02:05
        // PM. On ParseException the stack trace is printed and the view keeps its layout text.
        try {
            String newDate = Constants.convertDateFormat(ncrStatusModel.getFldAttemptDateTime(),
                    "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a");
            action_date_time.setText(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        description_of_corrective_action.setText(ncrStatusModel.getFldNcrActionTakenDesc());
        action_to_prevent_recurrence.setText(ncrStatusModel.getFldNcrActionToPreventRecurrence());
        // The observation-remarks row appears only when a remark exists.
        if (ncrStatusModel.getFldNcrObsRemark() != null && !ncrStatusModel.getFldNcrObsRemark().isEmpty()) {
            ll_observation_remarks.setVisibility(View.VISIBLE);
            remark.setText(ncrStatusModel.getFldNcrObsRemark());

        } else {
            ll_observation_remarks.setVisibility(View.GONE);
        }

        // The model's image lists replace the lists created in init(). A null list leaves its
        // RecyclerView empty.
        imgCreatedList = ncrStatusModel.getCreaterImage();
        if (imgCreatedList != null) {
            FilePathAdapter filePathAdapter = new FilePathAdapter(NCRViewActivity.this, imgCreatedList);
            creatorImg.setAdapter(filePathAdapter);
        }

        imgCheckerList = ncrStatusModel.getCheckerImage();
        if (imgCheckerList != null) {

            FilePathAdapter filePathAdapter = new FilePathAdapter(NCRViewActivity.this, imgCheckerList);
            checkerImg.setAdapter(filePathAdapter);

        }

        imgMakerList = ncrStatusModel.getMakerImage();
        if (imgMakerList != null) {
            FilePathAdapter filePathAdapter = new FilePathAdapter(NCRViewActivity.this, imgMakerList);
            makerImg.setAdapter(filePathAdapter);
        }
        // "0" shows the creator, "1" the assignee, "2" Rejected and "3" Approved. Any other code
        // leaves the status text unchanged.
        if (ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("0")) {
            status_ncr.setText("Created by " + ncrStatusModel.getFfldCreatedByName());
        } else if (ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("1")) {
            status_ncr.setText("Updated by " + ncrStatusModel.getFldNcrAssignedToName());
        } else if (ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("2")) {
            status_ncr.setText("Rejected");
        } else if (ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("3")) {
            status_ncr.setText("Approved");
        }

    }

    /**
     * POSTs form fields to BASE_URL + "updateNcrByCreator". The dialog opens first; a JSON reply
     * with "status" of "success" leads to navigation, and any other reply is shown in a snackbar.
     */
    public void updateNcr() {
        final String CREATE_URL = BASE_URL + "updateNcrByCreator";
        loadingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            // Logs the raw reply at error level so it shows up in logcat.
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(CREATE_URL);

                            // Dismissed before parsing, so the spinner closes even when the JSON
                            // below throws.
                            loadingDialog.dismiss();
                            JSONObject resobject = new JSONObject(response);
                            // getString throws JSONException if "status" is missing, which lands
                            // in the catch block below.
                            if (resobject.getString("status").equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Toast.makeText(NCRViewActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                // The target screen depends on the "fromNotification" extra: if
                                // present, NotificationReceivedActivity; otherwise NCRHomeActivity
                                // with NEW_TASK|CLEAR_TOP, which clears any activities above an
                                // existing home instance.
                                Intent action = null;
                                Bundle extras = getIntent().getExtras();
                                Bundle bundles = new Bundle();
                                if (extras != null) {

                                    if (extras.getString("fromNotification") != null) {
                                        action = new Intent(NCRViewActivity.this, NotificationReceivedActivity.class);
                                    } else {
                                        action = new Intent(NCRViewActivity.this, NCRHomeActivity.class);
                                        action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    }

                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // Passes on the same project, user, permission, project list and
                                // BASE_URL that this screen received, so the next screen has the
                                // same session context.
                                bundles.putSerializable("projects", projects);
                                bundles.putSerializable("users", users);
                                bundles.putSerializable("permission", permission);
                                bundles.putSerializable("projectlist", projectList);
                                bundles.putString("BASE_URL", BASE_URL);
                                action.putExtras(bundles);
                                startActivity(action);
                                // Finishing removes this screen, so back does not return to the
                                // updated NCR.
                                finish();

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // On a non-success status the whole raw reply text becomes the
                                // snackbar message.
                                snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                // Context.getColor(int) exists only from API 23 (M). Older devices
                                // keep the default snackbar colour.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Changing background color
                                    View snackbarView = snackbar.getView();
                                    snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                                return;
                            }


                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Changing background color
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Changing background color
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("ncrTransId", ncrStatusModel.getFldNcrTranId());
                params.put("assignTo", assign_to_emp_id);
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // Timeout of 180000 ms (180 s) with 0 retries, so the update is sent at most once even if
        // it times out; the backoff multiplier has no effect with zero retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Instantiate the RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
        // Clears the queue's disk cache right after the request is queued.
        queue.getCache().clear();
    }

    /**
     * GETs the employees of the current project and fills the assignee autocomplete with one
     * UserModelNew per JSON entry. It needs projects to be non-null.
     */
    private void getAuditee() {
        // Recreated on each call, so repeated loads replace the list instead of adding duplicates.
        userModelList = new ArrayList<>();
        // The project id is appended to the query string without URL encoding.
        final String URL = BASE_URL + "getEmloyeeListByProjectId?projectId=" + projects.getProjectId();
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // optString returns "" for a missing key, so an entry with missing
                            // fields still yields a model. fld_emp_id goes to the employee id and
                            // fld_e_code to the user id.
                            String emp_name = obj.optString("fld_emp_name");
                            String emp_code = obj.optString("fld_emp_id");
                            String emp_id = obj.optString("fld_e_code");
                            UserModelNew userModelNew = new UserModelNew();
                            userModelNew.setEmp_name(emp_name);
                            userModelNew.setUser_employee_id(emp_code);
                            userModelNew.setUser_id(emp_id);
                            userModelList.add(userModelNew);

                        }
                        // The adapter is replaced only when at least one employee came back. A
                        // threshold of 1 shows suggestions after the first typed character.
                        if (userModelList.size() > 0) {
                            ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(getApplicationContext(),
                                    R.layout.autocomplete_custom, userModelList);
                            assign_auto.setThreshold(1);
                            assign_auto.setAdapter(adapter);
                        }
                        // Same dismiss call as the other branches, guarded against a null dialog.
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);


                    } else {
                        // A reply with a non-success status shows "No activity found!" with a
                        // RETRY action.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        // The application context is used for the colour, which resolves the same
                        // resource.
                        sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));

                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();

                    }
                } catch (Exception e) {
                    // JSON errors, such as a missing "list" array, end up here.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));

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
                // Network or HTTP failure: closes the spinner, shows a snackbar and logs the
                // Volley error.
                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));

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
        // Same 180 s timeout, but with Volley's default retry count, so this GET may be sent again
        // after a timeout, unlike the update POST.
        request.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Instantiate the RequestQueue.

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
        // Clears the disk cache of the new queue after the request is queued.
        queue.getCache().clear();
    }
}
