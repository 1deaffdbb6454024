/*
 * Builds a three-level form of parts, headers and sub-headers from server JSON, lets the user fill
 * it in, and posts the answers to the createEditMsr endpoint either as a draft or as a final
 * submit. onCreate copies the intent extras into fields, then initialize picks a loader by mode:
 * getMaster fetches an empty template for a new month, and getDataFilled fetches a saved record by
 * its tran1 id. Both loaders rebuild the model lists, attach MsrGrandParentAdapter4 to the
 * recycler view and then chain getbuData, which fills the project manager line and closes the
 * loading dialog. The draft icon and the submit button each walk the adapter's nested lists into a
 * tran2List JSON array; only submit validates rows first. A successful draft stores the returned
 * lastId in tran1Id and reloads through getDataFilled, while a successful submit leaves for
 * another screen.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.MSRDashboardActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.MsrParentAdapter;
import com.nortavex.Models.MsrGrandParentModel;
import com.nortavex.Models.MsrParentModel;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for mDrawerLayout, tittleText, iv_draft, loadingDialog, dismissDialog,
 * snackbar and baseLayout, which every method here uses directly. The form layout is added into
 * the drawer rather than set as the activity's own content view.
 */
public class MSRCreateActivity extends BaseActivity {

    /**
     * Saved record passed in the "data" extra for edit and draft modes; it supplies the month,
     * year, program name and tran1 id. Create mode never assigns it, so it stays null there.
     */
    MsrModel msrModel = null;
    TextView tv_year, tv_month, tv_pm_name, tv_project_name;
    /**
     * Full month name derived from month by converting from pattern "M" to "MMMM", and shown in
     * tv_month. It stays empty when the month extra is absent or the conversion throws.
     */
    String month1 = "";
    /**
     * Raw "fromNotification" extra; it is null when the extra is absent, which is why onCreate
     * checks the key before comparing it.
     */
    String from_notifi = "";
    LinearLayoutManager linearLayoutManager;
    /**
     * Stays null until a loader receives at least one part; both button listeners return early
     * while it is null, so nothing is posted before data arrives.
     */
    MsrGrandParentAdapter4 msrGrandParentAdapter4;
    /**
     * Each loader replaces these three lists with new ones. The parent and child lists are
     * replaced again for every part and every header, so after a load they hold only the last
     * group, and the full tree is reachable only through the grand-parent list.
     */
    List<MsrGrandParentModel> msrGrandParentModelList;
    RecyclerView recyclerView;
    List<MsrParentModel> msrParentModelList;
    List<MSRChildModel> msrChildModelList;
    /**
     * Configured in onCreate as an untitled, full-screen dialog with the three-layer recycler
     * layout.
     */
    Dialog dateDialog;
    private int monthSelected = 5;
    private int yearSelected = 1989;
    /**
     * Every endpoint name is appended directly to this value, so it must already end with whatever
     * separator the endpoint paths need.
     */
    String BASE_URL = "";
    /**
     * Comes from the "projectId" extra when opened from a notification, otherwise from
     * projects.projectId; it is sent as programId on saves and as pId when fetching the project
     * manager.
     */
    String projectId = "";
    /**
     * Set only when opened from a notification, and handed back to NotificationReceivedActivity
     * after a successful submit.
     */
    String androidUrl = "";
    /**
     * Record id sent with every save. It is "0" for a new form, the saved id for draft and edit,
     * and the server's lastId after a draft save, so later saves go to the same record.
     */
    String tran1Id = "0";
    String status = "0";
    /**
     * Compared against "create", "draft" and the R.string.edit text; initialize sends any value
     * other than "create" or "draft" down the edit branch.
     */
    String create_or_edit = "";
    private String TAG = getClass().getSimpleName();

    /**
     * Both are kept as strings and sent unchanged in the template query and in every save; year
     * defaults to "0" when no extra supplies it.
     */
    String month = "";
    String year = "0";
    Button submit_btn;
    /**
     * These four values are not changed here; they are forwarded unchanged to the next screen
     * after a successful submit.
     */
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;

    /**
     * Reads the extras before calling initialize, because initialize relies on create_or_edit,
     * msrModel, month1, year and projects already being set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and then added at index 0 of the drawer layout, so it sits
        // beneath the drawer's other children.
        View contentView = inflater.inflate(R.layout.activity_msr_create, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Create MSR");
        dateDialog = new Dialog(this);
        Window window = dateDialog.getWindow();

        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dateDialog.setContentView(R.layout.dialog_three_layer_recylerview_layout);
        // Set layout
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default value.
        if (bundle != null) {
            from_notifi = bundle.getString("fromNotification");
            // The two-argument getString keeps the empty default when the key is missing.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            create_or_edit = bundle.getString(Constants.create_or_edit_status);
            // The draft icon is hidden only in edit mode; create and draft modes both show it.
            if (create_or_edit.equalsIgnoreCase(getResources().getString(R.string.edit))) {
                iv_draft.setVisibility(View.GONE);
            } else {
                iv_draft.setVisibility(View.VISIBLE);
            }
            // Edit and draft modes take month and year from the saved record, and any month or
            // year extras are ignored in these modes.
            if (create_or_edit.equalsIgnoreCase(getResources().getString(R.string.edit)) || create_or_edit.equalsIgnoreCase("draft")) {
                msrModel = (MsrModel) bundle.getSerializable("data");
                month = msrModel.getMonth();
                year = msrModel.getYear();
                try {
                    month1 = Constants.convertDateFormat(month, "M", "MMMM");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // In create mode each extra is read only when present, so a missing "month" leaves
                // month empty and month1 unset, and a missing "year" leaves year at "0".
                if (bundle.getString("month") != null) {
                    month = bundle.getString("month");
                    try {
                        month1 = Constants.convertDateFormat(month, "M", "MMMM");
                        Log.e(TAG, "month1=" + month1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (bundle.getString("year") != null) {
                    year = bundle.getString("year");
                }
            }

            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");

            // Only a fromNotification value equal to "yes", ignoring case, switches to the extras'
            // projectId and androidUrl; any other value, or no such key, takes the id from
            // projects.
            if (bundle.getString("fromNotification") != null) {
                if (from_notifi.equalsIgnoreCase("yes")) {
                    projectId = bundle.getString("projectId");
                    androidUrl = bundle.getString("androidUrl");
                } else {
                    projectId = projects.projectId;
                }
            } else {
                projectId = projects.projectId;
            }
        }

        // Binds the views and starts the first network load for the chosen mode.
        initialize();

        // Saves the form as a draft without checking any row, so partly filled forms can be
        // stored.
        iv_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "22" is the status the server receives for a draft save. It is kept local, so
                // the status set in initialize() is still the one a later submit sends.
                final String draftStatus = "22";
                JSONArray tran2JSONArray = new JSONArray();
                // Nothing has loaded yet, so there is no data to send.
                if (msrGrandParentAdapter4 == null) {
                    return;
                }
                // Walks parts, then headers, then sub-headers, producing one JSON object per
                // sub-header. The part, header and sub-header ids place each answer in the tree.
                List<MsrGrandParentModel> grandParentModelList = msrGrandParentAdapter4.getArrayListData();
                if (grandParentModelList != null)
                    for (MsrGrandParentModel grandparentModel : grandParentModelList) {
                        String grandparentId = grandparentModel.getId();
                        List<MsrParentModel> childModelList = grandparentModel.getMsrParentModels();
                        for (MsrParentModel childModel : childModelList) {

                            String parentId = childModel.getId();
                            List<MSRChildModel> MSRChildModels = childModel.getModelArrayList();
                            for (MSRChildModel childModels : MSRChildModels) {

                                String childId = childModels.getId();

                                Log.e(TAG, "name=" + childModels.getChild_name() + ",value=" + childModels.getYear());

                                try {
                                    JSONObject tran2Json = new JSONObject();
                                    // getMaster never sets a tran2 id, so rows loaded from the
                                    // template carry whatever default the model holds; rows from
                                    // getDataFilled carry the saved id.
                                    tran2Json.put("tran2Id", childModels.getTran2Id());
                                    tran2Json.put("headerId", parentId);
                                    // Only the draft payload includes partId; the submit loop
                                    // builds the same object without this key.
                                    tran2Json.put("partId", grandparentId);
                                    tran2Json.put("subHeaderId", childId);
                                    tran2Json.put("remarks", childModels.getRemarks());
                                    tran2Json.put("yearNo", childModels.getYear());
                                    tran2Json.put("optionId", childModels.getInput_type_flag());

                                    // The answer text is chosen by option id: "8" and "4" send the
                                    // month field, "9" sends the year field and every other id
                                    // sends the value field. getDataFilled reads fld_ans_text back
                                    // into the same field for each id, so a reloaded draft shows
                                    // each answer where it was entered.
                                    if (childModels.getInput_type_flag().equalsIgnoreCase("8") || childModels.getInput_type_flag().equalsIgnoreCase("4")) {
                                        tran2Json.put("answerText", childModels.getMonth());
                                    } else if (childModels.getInput_type_flag().equalsIgnoreCase("9")) {
                                        tran2Json.put("answerText", childModels.getYear());
                                    } else {
                                        tran2Json.put("answerText", childModels.getValue());
                                    }
                                    tran2Json.put("answerId", childModels.getAnswer());
                                    // The date is converted from dd-MM-yyyy to yyyy-MM-dd. If the
                                    // conversion throws, the put never runs, so the object has no
                                    // answerDate key instead of an empty one.
                                    if (childModels.getDate() != null && !childModels.getDate().isEmpty()) {
                                        try {
                                            tran2Json.put("answerDate", Constants.convertDateFormat(childModels.getDate(), "dd-MM-yyyy", "yyyy-MM-dd"));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        tran2Json.put("answerDate", "");
                                    }

                                    // A JSONException on any earlier put skips this row, so the
                                    // array can hold fewer rows than the form shows.
                                    tran2JSONArray.put(tran2Json);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                // Draft and submit post to the same endpoint, and the status parameter tells them
                // apart.
                final String CREATE_URL = BASE_URL + "createEditMsr";
                loadingDialog.show();

                StringRequest strRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    Log.e(TAG, "resP_code=" + response);
                                    System.out.println(CREATE_URL);
                                    // The dialog is closed before parsing so it does not stay open
                                    // while the form reloads; getDataFilled shows it again on
                                    // success.
                                    loadingDialog.dismiss();
                                    JSONObject obj = new JSONObject(response);
                                    // respCode is read as a string and compared with "200"
                                    // ignoring case; getString throws if the key is missing, which
                                    // lands in the catch below.
                                    if (obj.getString("respCode").equalsIgnoreCase("200")) {

                                        // Keeping lastId makes any later draft or submit update
                                        // this record instead of creating another one.
                                        tran1Id = obj.getString("lastId");

                                        // Reloads the saved record from the server so the rows
                                        // pick up the tran2 ids it assigned; this rebuilds the
                                        // adapter and resets the model lists.
                                        getDataFilled(obj.getString("lastId"));


                                    } else {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                        snackbar.show();
                                    }
                                } catch (Exception e) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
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
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                snackbar.show();
                            }
                        }) {

                    // Volley calls this when it builds the request body, so tran1Id is read at
                    // send time, while tran2JSONArray is the array already completed by the click
                    // handler.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("tran1Id", tran1Id);
                        // Always the draft status.
                        params.put("status", draftStatus);                //22 for Draft Data
                        params.put("isNetworkAvailable", "1");
                        params.put("programId", projectId);
                        params.put("locationId", "0");
                        params.put("month", month);
                        params.put("year", String.valueOf(year));
                        // createdBy is the employee id of the users object passed in the extras.
                        params.put("createdBy", users.getEmployee_id());
                        params.put("tran2List", tran2JSONArray.toString());

                        System.out.println("Update PARAMS:::::::" + params.toString());
                        return params;
                    }
                };
                // The timeout is 180000 ms, which is three minutes, and there are zero retries, so
                // a slow save is waited on rather than sent a second time.
                strRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // A new queue is made for every request. The cache is cleared after the request is
                // added to it.
                RequestQueue requestQueue = Volley.newRequestQueue(MSRCreateActivity.this);
                requestQueue.add(strRequest);
                requestQueue.getCache().clear();
            }
        });

        // Validates every row before building the payload, then posts with the status chosen in
        // initialize.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag stops all three loops: the failing row breaks the sub-header loop, and
                // the header and part loops check the flag at their next turn and break too.
                boolean correctData = true;
                JSONArray tran2JSONArray = new JSONArray();
                if (msrGrandParentAdapter4 == null) {
                    return;
                }
                List<MsrGrandParentModel> grandParentModelList = msrGrandParentAdapter4.getArrayListData();
                if (grandParentModelList != null)
                    for (MsrGrandParentModel grandparentModel : grandParentModelList) {

                        if (!correctData) {
                            break;
                        }
                        String grandparentId = grandparentModel.getId();
                        List<MsrParentModel> childModelList = grandparentModel.getMsrParentModels();
                        for (MsrParentModel childModel : childModelList) {

                            if (!correctData) {
                                break;
                            }
                            String parentId = childModel.getId();
                            List<MSRChildModel> MSRChildModels = childModel.getModelArrayList();
                            for (MSRChildModel childModels : MSRChildModels) {

                                String childId = childModels.getId();

                                // Only the first failing row is reported, and the rules go by
                                // option id: "5" needs an answer that is neither empty nor "2",
                                // "8" needs a month, "6" needs a value and "7" needs a date. For
                                // example, a row with option "5" and answer "2" shows the same
                                // Yes/No message as an empty answer.
                                if (childModels.getInput_type_flag().equalsIgnoreCase("5") && (childModels.getAnswer() == null || childModels.getAnswer().isEmpty())) {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "Please Select Yes/No for " + childModels.getChild_name(), Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(MSRCreateActivity.this, R.color.NotStarted));
                                    snackbar.show();
                                    correctData = false;
                                    break;
                                } else if (childModels.getInput_type_flag().equalsIgnoreCase("5") && childModels.getAnswer().equalsIgnoreCase("2")) {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "Please Select Yes/No for " + childModels.getChild_name(), Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(MSRCreateActivity.this, R.color.NotStarted));
                                    snackbar.show();
                                    correctData = false;
                                    break;
                                } else if (childModels.getInput_type_flag().equalsIgnoreCase("8") && (childModels.getMonth() == null || childModels.getMonth().isEmpty())) {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "Month cannot be blank for " + childModels.getChild_name(), Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(MSRCreateActivity.this, R.color.NotStarted));
                                    snackbar.show();
                                    correctData = false;
                                    break;
                                } else if (childModels.getInput_type_flag().equalsIgnoreCase("6") && (childModels.getValue() == null || childModels.getValue().isEmpty())) {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "Value cannot be blank for " + childModels.getChild_name(), Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(MSRCreateActivity.this, R.color.NotStarted));
                                    snackbar.show();
                                    correctData = false;
                                    break;
                                } else if (childModels.getInput_type_flag().equalsIgnoreCase("7") && (childModels.getDate() == null || childModels.getDate().isEmpty())) {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "Date cannot be blank for " + childModels.getChild_name(), Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(MSRCreateActivity.this, R.color.NotStarted));
                                    snackbar.show();
                                    correctData = false;
                                    break;
                                }

                                Log.e(TAG, "name=" + childModels.getChild_name() + ",value=" + childModels.getYear());

                                try {
                                    JSONObject tran2Json = new JSONObject();
                                    // Builds the same object as the draft loop, with the same
                                    // answerText choice and date conversion, but without partId.
                                    tran2Json.put("tran2Id", childModels.getTran2Id());
                                    tran2Json.put("headerId", parentId);
                                    tran2Json.put("subHeaderId", childId);
                                    tran2Json.put("remarks", childModels.getRemarks());
                                    tran2Json.put("yearNo", childModels.getYear());
                                    tran2Json.put("optionId", childModels.getInput_type_flag());

                                    if (childModels.getInput_type_flag().equalsIgnoreCase("8") || childModels.getInput_type_flag().equalsIgnoreCase("4")) {
                                        tran2Json.put("answerText", childModels.getMonth());
                                    } else if (childModels.getInput_type_flag().equalsIgnoreCase("9")) {
                                        tran2Json.put("answerText", childModels.getYear());
                                    } else {
                                        tran2Json.put("answerText", childModels.getValue());
                                    }
                                    tran2Json.put("answerId", childModels.getAnswer());
                                    if (childModels.getDate() != null && !childModels.getDate().isEmpty()) {
                                        try {
                                            tran2Json.put("answerDate", Constants.convertDateFormat(childModels.getDate(), "dd-MM-yyyy", "yyyy-MM-dd"));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        tran2Json.put("answerDate", "");
                                    }

                                    tran2JSONArray.put(tran2Json);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        }
                    }

                // Rows converted before a failing row stay in the array but are never sent,
                // because the post runs only when every row passed.
                if (correctData) {

                    final String CREATE_URL = BASE_URL + "createEditMsr";
                    loadingDialog.show();

                    StringRequest strRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        Log.e(TAG, "resP_code=" + response);
                                        System.out.println(CREATE_URL);
                                        loadingDialog.dismiss();
                                        JSONObject obj = new JSONObject(response);
                                        // On success, the next screen depends only on whether the
                                        // launch extras contain a fromNotification key at all,
                                        // whatever its value. With the key, the app returns to
                                        // NotificationReceivedActivity with projectId and
                                        // androidUrl. Without it, the app goes to the dashboard
                                        // with NEW_TASK and CLEAR_TOP.
                                        if (obj.getString("respCode").equalsIgnoreCase("200")) {
                                            dismissDialog.dismissProgressDialog(loadingDialog);

                                            Intent intent = null;

                                            Bundle myData = getIntent().getExtras();
                                            Bundle bundle = new Bundle();
                                            if (myData != null) {
                                                if (myData.getString("fromNotification") != null) {
                                                    intent = new Intent(MSRCreateActivity.this, NotificationReceivedActivity.class);
                                                    bundle.putString("projectId", projectId);
                                                    bundle.putString("androidUrl", androidUrl);
                                                } else {
                                                    intent = new Intent(MSRCreateActivity.this, MSRDashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                }
                                            }

                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            // The project, user, permission, project list and base
                                            // URL are forwarded so the next screen has the same
                                            // context this one was opened with.
                                            bundle.putSerializable("projects", projects);
                                            bundle.putSerializable("users", users);
                                            bundle.putSerializable("permission", permission);
                                            bundle.putSerializable("projectlist", projectList);
                                            bundle.putString("BASE_URL", BASE_URL);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            // Finishing removes this form from the back stack, so
                                            // Back does not return to a form that has already been
                                            // submitted.
                                            finish();

                                            Toast.makeText(MSRCreateActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                        } else {
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                            snackbar.show();
                                        }
                                    } catch (Exception e) {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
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
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    snackbar.show();
                                }
                            }) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();

                            // This may be the lastId from an earlier draft save in the same
                            // session, so a submit after a draft updates that record.
                            params.put("tran1Id", tran1Id);
                            // For create and draft this is "0" and for edit it is "2".
                            params.put("status", status);
                            params.put("isNetworkAvailable", "1");
                            params.put("programId", projectId);
                            params.put("locationId", "0");
                            params.put("month", month);
                            params.put("year", String.valueOf(year));
                            params.put("createdBy", users.getEmployee_id());
                            params.put("tran2List", tran2JSONArray.toString());

                            System.out.println("Update PARAMS:::::::" + params.toString());
                            return params;
                        }
                    };
                    // This uses the same policy as the draft save: a three-minute timeout and no
                    // automatic resend.
                    strRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestQueue requestQueue = Volley.newRequestQueue(MSRCreateActivity.this);
                    requestQueue.add(strRequest);
                    requestQueue.getCache().clear();
                }
            }
        });

    }

    /**
     * Binds the views, shows the month and year already set, resets the model lists and starts the
     * load for the current mode. It has to run after the extras are parsed.
     */
    private void initialize() {
        tv_year = findViewById(R.id.tv_year);
        tv_month = findViewById(R.id.tv_month);
        tv_year.setText(String.valueOf(year));
        tv_month.setText(month1);
        tv_pm_name = findViewById(R.id.tv_pm_name);
        tv_project_name = findViewById(R.id.tv_project_name);
        submit_btn = findViewById(R.id.submit_btn);
        msrChildModelList = new ArrayList<>();
        msrParentModelList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        msrGrandParentModelList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_checklist);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Only "create" loads the empty template; "draft" and every other mode load the saved
        // record using the tran1 id from msrModel. Both draft and edit store that id in the field
        // first, so later saves target the same record.
        if (create_or_edit.equalsIgnoreCase("create")) {
            tv_project_name.setText(projects.getProjectname());
            getMaster();
            status = "0";
        } else if (create_or_edit.equalsIgnoreCase("draft")) {
            tv_project_name.setText(msrModel.getProgram_name());
            tran1Id = msrModel.getEhs_msr_tran1_id();
            status = "0";
            getDataFilled(msrModel.getEhs_msr_tran1_id());
        } else {
            tv_project_name.setText(msrModel.getProgram_name());
            tran1Id = msrModel.getEhs_msr_tran1_id();
            status = "2";
            getDataFilled(msrModel.getEhs_msr_tran1_id());

        }


    }

    /**
     * Fetches a saved record by passing tran1Id as a query parameter. The parameter hides the
     * field of the same name, so this method never changes the field; callers that need it updated
     * set it themselves. The response uses the keys headerArray, subHeaderArray and fld_-prefixed
     * names, which differ from the template response.
     */
    public void getDataFilled(String tran1Id) {

        loadingDialog.show();
        // New lists mean a reload after a draft save replaces the rows rather than appending to
        // them.
        msrGrandParentModelList = new ArrayList<>();
        msrParentModelList = new ArrayList<>();
        msrChildModelList = new ArrayList<>();
        final String MASTER_URL = BASE_URL + "getMsrListArray?tran1Id=" + tran1Id;

        StringRequest strRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response1) {
                try {
                    System.out.println("MASTER_URL:::::" + MASTER_URL);
                    JSONObject response = new JSONObject(response1);
                    // A missing "data", headerArray or subHeaderArray throws and abandons the
                    // whole load, whereas optString returns an empty string for missing keys.
                    JSONArray partMasterArray = response.getJSONArray("data");
                    for (int i = 0; i < partMasterArray.length(); i++) {
                        JSONObject jsonObject = partMasterArray.getJSONObject(i);
                        MsrGrandParentModel msrGrandParentModel = new MsrGrandParentModel();
                        msrGrandParentModel.setName(jsonObject.optString("fld_part_desc"));
                        msrGrandParentModel.setId(jsonObject.optString("fld_ehs_msr_part_master_id"));
                        JSONArray headerMasterArray = jsonObject.getJSONArray("headerArray");
                        msrParentModelList = new ArrayList<>();
                        for (int j = 0; j < headerMasterArray.length(); j++) {
                            JSONObject joHeader = headerMasterArray.getJSONObject(j);
                            MsrParentModel msrParentModel = new MsrParentModel();
                            msrParentModel.setName(joHeader.optString("fld_header_desc"));
                            msrParentModel.setId(joHeader.optString("fld_ehs_msr_header_master_id"));

                            msrChildModelList = new ArrayList<>();
                            JSONArray subHeaderMasterArray = joHeader.getJSONArray("subHeaderArray");
                            for (int k = 0; k < subHeaderMasterArray.length(); k++) {
                                JSONObject joSubHeader = subHeaderMasterArray.getJSONObject(k);
                                MSRChildModel msrChildModel = new MSRChildModel();
                                msrChildModel.setRemarks(joSubHeader.optString("fld_remarks"));
                                String answer_text = joSubHeader.optString("fld_ans_text");
                                msrChildModel.setInput_type_flag(joSubHeader.optString("fld_ehs_dsr_option_master_id"));
                                msrChildModel.setInput_type_flag_name(joSubHeader.optString("fld_option"));
                                // The stored date is converted from yyyy-MM-dd to dd-MM-yyyy, the
                                // reverse of the conversion done when saving. A parse failure here
                                // goes to the outer catch and drops the whole load, not just this
                                // row.
                                String Date = joSubHeader.optString("fld_ans_date");
                                if (Date != null && !Date.isEmpty()) {
                                    msrChildModel.setDate(Constants.convertDateFormat(Date, "yyyy-MM-dd", "dd-MM-yyyy"));
                                }
                                // Whether f_ytd is present decides if fld_year_no is copied into
                                // both year fields; when it is absent, year is empty and last_year
                                // is "0".
                                if (joSubHeader.optString("f_ytd") != null && !joSubHeader.optString("f_ytd").isEmpty()) {
                                    msrChildModel.setYear(joSubHeader.optString("fld_year_no"));
                                    msrChildModel.setLast_year(joSubHeader.optString("fld_year_no"));
                                } else {
                                    msrChildModel.setLast_year("0");
                                    msrChildModel.setYear("");
                                }
                                msrChildModel.setChild_name(joSubHeader.optString("fld_sub_header_desc"));
                                msrChildModel.setId(joSubHeader.optString("fld_ehs_msr_sub_header_master_id"));
                                msrChildModel.setTran2Id(joSubHeader.optString("tbl_ehs_msr_tran2_id"));
                                // An answer of "0" sets state 1, "1" sets state 0, and anything
                                // else, including an empty string, sets -1. The raw answer is
                                // stored in every case, so submit validation sees the original
                                // text.
                                String ans_no = joSubHeader.optString("fld_ans_no");
                                if (ans_no.equalsIgnoreCase("0")) {
                                    msrChildModel.setState(1);
                                    msrChildModel.setAnswer(ans_no);
                                } else if (ans_no.equalsIgnoreCase("1")) {
                                    msrChildModel.setState(0);
                                    msrChildModel.setAnswer(ans_no);
                                } else {
                                    msrChildModel.setState(-1);
                                    msrChildModel.setAnswer(ans_no);
                                }
                                // "4" and "8" put the answer text in month, and "8" also records
                                // it as the last month value, or "0" when it is empty. "6" and
                                // every unlisted id put it in value, and "9" puts it in year,
                                // replacing any year set from fld_year_no above.
                                if (msrChildModel.getInput_type_flag().equalsIgnoreCase("4")) {
                                    msrChildModel.setMonth(answer_text);
                                } else if (msrChildModel.getInput_type_flag().equalsIgnoreCase("8")) {
                                    msrChildModel.setMonth(answer_text);
                                    if (answer_text != null && !answer_text.isEmpty()) {
                                        msrChildModel.setLast_month_value(answer_text);
                                    } else {
                                        msrChildModel.setLast_month_value("0");
                                    }
                                } else if (msrChildModel.getInput_type_flag().equalsIgnoreCase("6")) {
                                    msrChildModel.setValue(answer_text);
                                } else if (msrChildModel.getInput_type_flag().equalsIgnoreCase("9")) {
                                    msrChildModel.setYear(answer_text);
                                } else {
                                    msrChildModel.setValue(answer_text);
                                }

                                msrChildModelList.add(msrChildModel);
                            }
                            msrParentModel.setModelArrayList(msrChildModelList);
                            msrParentModelList.add(msrParentModel);
                        }
                        msrGrandParentModel.setMsrParentModels(msrParentModelList);
                        msrGrandParentModelList.add(msrGrandParentModel);
                    }
                    // With an empty data array, the adapter is not replaced, so the previous rows
                    // stay on screen and the buttons keep working on them.
                    if (msrGrandParentModelList.size() > 0) {
                        msrGrandParentAdapter4 = new MsrGrandParentAdapter4(MSRCreateActivity.this, msrGrandParentModelList);
                        recyclerView.setAdapter(msrGrandParentAdapter4);
                    }
                    // Chained here so the loading dialog stays open until the project manager name
                    // arrives; a parse error instead closes the dialog below and skips this call.
                    getbuData();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Fetches the project manager for projectId and shows the result as name(userId); for example,
     * name "A" and user id "b" show as "A(b)". Missing fields give empty strings, so the text can
     * read "()". This call closes the loading dialog that the loaders opened.
     */
    public void getbuData() {

        final String MASTER_URL = BASE_URL + "getDsrEmployeeList?pId=" + projectId;

        StringRequest strRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response1) {
                try {
                    System.out.println("MASTER_URL:::::" + MASTER_URL);
                    JSONObject response = new JSONObject(response1);
                    // getJSONObject throws when pmData is absent, which lands in the catch and
                    // shows the fetch error.
                    JSONObject responsePmData = response.getJSONObject("pmData");
                    String pName = responsePmData.optString("fld_project_manager_emp_name", "");
                    String pUserId = responsePmData.optString("fld_project_manager_user_name", "");
                    tv_pm_name.setText(pName + "(" + pUserId + ")");
                    dismissDialog.dismissProgressDialog(loadingDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Loads the empty template for this month, year and program. The response uses the keys
     * headerMasterArray, subHeaderMasterArray and f_-prefixed names. Rows built here get no tran2
     * id, answer, remarks or date, so a first save sends the model defaults for those fields.
     */
    public void getMaster() {

        loadingDialog.show();
        msrGrandParentModelList = new ArrayList<>();
        msrParentModelList = new ArrayList<>();
        msrChildModelList = new ArrayList<>();
        // The month, year and project id are concatenated into the query exactly as they are,
        // without encoding.
        final String MASTER_URL = BASE_URL + "getMsrMasterList?" + "month=" + month + "&" + "year=" + (year) + "&" + "programId=" + projectId + "&" + "isNetworkAvailable=1";

        StringRequest strRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response1) {
                try {
                    // The "##" pattern has no decimal part, so a year-to-date value is written as
                    // a whole number.
                    DecimalFormat decimalFormat = new DecimalFormat("##");
                    System.out.println("MASTER_URL:::::" + MASTER_URL);
                    JSONObject response = new JSONObject(response1);
                    JSONArray partMasterArray = response.getJSONArray("data");
                    for (int i = 0; i < partMasterArray.length(); i++) {
                        JSONObject jsonObject = partMasterArray.getJSONObject(i);
                        MsrGrandParentModel msrGrandParentModel = new MsrGrandParentModel();
                        msrGrandParentModel.setName(jsonObject.optString("fld_part_desc"));
                        msrGrandParentModel.setId(jsonObject.optString("fld_ehs_msr_part_master_id"));
                        JSONArray headerMasterArray = jsonObject.getJSONArray("headerMasterArray");
                        msrParentModelList = new ArrayList<>();
                        for (int j = 0; j < headerMasterArray.length(); j++) {
                            JSONObject joHeader = headerMasterArray.getJSONObject(j);
                            MsrParentModel msrParentModel = new MsrParentModel();
                            msrParentModel.setName(joHeader.optString("fld_header_desc"));
                            msrParentModel.setId(joHeader.optString("fld_ehs_msr_header_master_id"));

                            msrChildModelList = new ArrayList<>();
                            JSONArray subHeaderMasterArray = joHeader.getJSONArray("subHeaderMasterArray");
                            for (int k = 0; k < subHeaderMasterArray.length(); k++) {
                                JSONObject joSubHeader = subHeaderMasterArray.getJSONObject(k);
                                MSRChildModel msrChildModel = new MSRChildModel();
                                // f_mtd goes into month, which is the field that answerText is
                                // sent from for options "4" and "8".
                                msrChildModel.setMonth(joSubHeader.optString("f_mtd"));
                                if (joSubHeader.optString("f_ytd") != null && !joSubHeader.optString("f_ytd").isEmpty()) {
                                    // optInt converts f_ytd to an int before formatting; when
                                    // f_ytd is present but not numeric, optInt falls back to 0.
                                    msrChildModel.setYear(decimalFormat.format(joSubHeader.optInt("f_ytd")));
                                    msrChildModel.setLast_year(decimalFormat.format(joSubHeader.optInt("f_ytd")));
                                } else {
                                    msrChildModel.setLast_year("0");
                                    msrChildModel.setYear("");
                                }
                                msrChildModel.setChild_name(joSubHeader.optString("f_sub_header_desc"));
                                msrChildModel.setId(joSubHeader.optString("f_ehs_msr_sub_header_master_id"));
                                msrChildModel.setInput_type_flag(joSubHeader.optString("f_ehs_dsr_option_master_id"));

                                msrChildModelList.add(msrChildModel);
                            }
                            msrParentModel.setModelArrayList(msrChildModelList);
                            msrParentModelList.add(msrParentModel);
                        }
                        msrGrandParentModel.setMsrParentModels(msrParentModelList);
                        msrGrandParentModelList.add(msrGrandParentModel);
                    }
                    if (msrGrandParentModelList.size() > 0) {
                        // As in getDataFilled, the adapter is replaced only when at least one part
                        // arrived.
                        msrGrandParentAdapter4 = new MsrGrandParentAdapter4(MSRCreateActivity.this, msrGrandParentModelList);
                        recyclerView.setAdapter(msrGrandParentAdapter4);
                    }
                    getbuData();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strRequest);
        requestQueue.getCache().clear();
    }

    // Resets header styling of the visible parent rows and collapses every open child list except the one at position
    public void expandAllViews(int position) {
        // Only outer rows currently on screen are visited; off-screen rows have no bound holder
        // and keep whatever state they had.
        int startPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int endPosition = linearLayoutManager.findLastVisibleItemPosition();

        for (int ll = startPosition; ll <= endPosition; ll++) {
            if (recyclerView != null) {

                // Positions without a bound holder return null, and the null checks skip them.
                final MsrGrandParentAdapter4.ViewHolder vh = (MsrGrandParentAdapter4.ViewHolder) recyclerView.findViewHolderForAdapterPosition(ll);

                if (vh != null && vh.linearLayoutManager != null && vh.recycler_view != null) {
                    int startPosition1 = vh.linearLayoutManager.findFirstVisibleItemPosition();
                    int endPosition1 = vh.linearLayoutManager.findLastVisibleItemPosition();
                    // The position argument is compared with the inner index inside every visible
                    // part, so the header at that same index stays open in each part, not only in
                    // one.
                    for (int i = startPosition1; i <= endPosition1; i++) {
                        MsrParentAdapter.ViewHolder voi = (MsrParentAdapter.ViewHolder) vh.recycler_view.findViewHolderForAdapterPosition(i);
                        if (voi == null) {
                            continue;
                        }

                        // These casts assume each header row is a CardView whose first child is a
                        // LinearLayout holding a header LinearLayout and then a RecyclerView, with
                        // a TextView first in the header. Changing that row layout makes the casts
                        // fail.
                        CardView cardView = (CardView) voi.itemView;

                        LinearLayout parent = (LinearLayout) cardView.getChildAt(0);

                        LinearLayout header_layout = (LinearLayout) parent.getChildAt(0);

                        // This local variable hides the activity's recyclerView field and refers
                        // to the child list inside one header row.
                        RecyclerView recyclerView = (RecyclerView) parent.getChildAt(1);

                        TextView tv = (TextView) header_layout.getChildAt(0);
                        // Every visited header gets the plain text color and white background,
                        // including the one at position.
                        tv.setTextColor(getResources().getColor(R.color.textColor));
                        header_layout.setBackgroundColor(getResources().getColor(R.color.white));
                        // Lists are only ever hidden here, never shown, so the row at position
                        // keeps its current visibility.
                        if (position != i) {
                            if (recyclerView.getVisibility() == View.VISIBLE) {
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

        }
    }

}
