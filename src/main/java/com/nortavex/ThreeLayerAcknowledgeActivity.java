/*
 * Shows an acknowledgement screen for one three-layer audit record passed in through intent
 * extras, then posts the user's remarks and acknowledge flag to the server. When the server
 * answers with status "success", it downloads the audit's photographs document as a PDF into the
 * public Documents folder and opens a share chooser prefilled with recipients, subject and a
 * message. The `success` field links the steps: the POST response sets it, and onResume reads it,
 * so when the user returns from the chooser the activity moves to the next screen and finishes.
 * getChecklistMaster parses checklist scores and image lists into per-group percentage models and
 * a numbered text summary. Dialogs, snackbar, baseLayout and permission are used here but declared
 * in BaseActivity.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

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
import com.nortavex.Models.ApproverImgModel;
import com.nortavex.Models.AuditChildModel;
import com.nortavex.Models.AuditGrpModel;
import com.nortavex.Models.AuditImgModel;
import com.nortavex.Models.ThreeLayerAuditModel;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity whose state lives in package-private fields that the Volley callbacks, onResume and the
 * click listener read and write; all of that work runs on the main thread.
 */
public class ThreeLayerAcknowledgeActivity extends BaseActivity {
    Button submit_btn;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent and added at index 0, so it becomes the first child
        // of the drawer layout and sits ahead of any children already there.
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_three_layout_audit_acknowledge, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Audit");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (Users) bundle.getSerializable("users");
            threeLayerAuditModel = (ThreeLayerAuditModel) bundle.getSerializable("model");

            projects = (Projects) bundle.getSerializable("projects");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            BASE_URL = bundle.getString("BASE_URL");
            // The same "fromNotification" check decides two things: it copies the flag into the
            // field, and it picks where projectId comes from. A notification launch carries
            // projectId and androidUrl directly, and onResume later passes them back.
            if (bundle.getString("fromNotification") != null) {
                fromNotification = bundle.getString("fromNotification");
            }
            if (bundle.getString("fromNotification") != null) {

                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");

            } else {
                // Reached only without the notification extra, so `projects` must be non-null
                // here.
                projectId = projects.getProjectId();
            }

        }
        // Overwrites whatever publish_status came in the serialized model with the fixed value
        // "10" before any request is built.
        threeLayerAuditModel.setPublish_status("10");

        // initialize() binds submit_btn and the other views, so it has to run before the listener
        // below is attached.
        initialize();

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored in the field rather than a local because getParams and the email body in
                // downLoadFiles read it later.
                remarks = remarks_tie.getText().toString();
                if (chk_acknowledge.isChecked()) {
                    // The flag is only ever raised to "1" and never set back to "0". Because the
                    // request is sent only when the box is checked, getParams always sees "1".
                    acknowledge_flag = "1";
                }

                // Remarks are checked first, then the checkbox. Blank remarks give "Remarks could
                // not be blank!" whatever the checkbox state. Remarks "ok" with the box unchecked
                // give the acknowledge prompt. Whitespace-only remarks such as " " pass, because
                // isEmpty does not trim.
                if (remarks != null && !remarks.isEmpty()) {
                    if (!chk_acknowledge.isChecked()) {
                        Snackbar snackbar = Snackbar.make(baseLayout, " Please  acknowledge!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();
                    } else {
                        button_click();
                    }
                }else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Remarks could not be blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                }
            }
        });

    }

    Users user;
    Projects projects;
    ArrayList<Projects> projectList;
    /**
     * Simple class name used as the log tag, here "ThreeLayerAcknowledgeActivity".
     */
    private String TAG = this.getClass().getSimpleName();
    ThreeLayerAuditModel threeLayerAuditModel;



    /**
     * Empty-string defaults keep the bundle puts and concatenations from carrying null when an
     * extra is absent.
     */
    String projectId = "", fromNotification = "";
    String androidUrl = "", BASE_URL = "";

    /**
     * Rebuilt on every submit. The response listener also prints it.
     */
    String CREATE_URL = "";
    /**
     * acknowledge_flag starts at "0" and is sent as isAcknowladge.
     */
    String remarks = "", acknowledge_flag = "0";

    @Override
    protected void onResume() {
        super.onResume();

        if (success.equalsIgnoreCase("success")) {
            Intent intent = null;
            Bundle extras = getIntent().getExtras();
            Bundle bundle = new Bundle();
            if (extras != null) {
                // Notification launches go back to NotificationReceivedActivity with projectId and
                // androidUrl. Other launches go to the dashboard. CLEAR_TOP with NEW_TASK brings
                // an existing dashboard to the front and removes the activities above it. Both
                // branches need the launch extras to be present, which onCreate already relies on.
                if (extras.getString("fromNotification") != null) {

                    intent = new Intent(ThreeLayerAcknowledgeActivity.this, NotificationReceivedActivity.class);
                    bundle.putString("projectId", projectId);
                    bundle.putString("androidUrl", androidUrl);

                } else {

                    intent = new Intent(ThreeLayerAcknowledgeActivity.this, ThreeLayerAuditDashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

            }
            dismissDialog.dismissProgressDialog(loadingDialog);

            // Both destinations get the same project, user, permission, project list and base URL,
            // so the next screen can rebuild its state.
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            // finish() removes this screen from the back stack, so Back does not return to an
            // acknowledgement that has already been submitted.
            finish();

        }
    }

    /**
     * Posts the acknowledgement to BASE_URL + "acknowladgeEhsAudit" and stores the JSON "status"
     * in the success field. "success" starts the PDF download and shows a toast. Any other status
     * shows the raw response body in a snackbar. A body that is not JSON, or has no "status" key,
     * goes to the catch block and shows "An error occurred!", leaving success unchanged.
     */
    private void button_click() {
        CREATE_URL = BASE_URL + "acknowladgeEhsAudit";

        loadingDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String resP_code) {

                        try {

                            Log.e(TAG, "resP_code=" + resP_code);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();
                            JSONObject jsonRootObject = new JSONObject(resP_code);

                            // getString throws JSONException when "status" is missing, so such a
                            // response is handled by the catch block below.
                            success = jsonRootObject.getString("status");

                            // The match ignores case, so "SUCCESS" also counts. onResume compares
                            // the same stored value later with the same rule.
                            if (success.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                downLoadFiles();


                                String resultMsg = "Data Saved Successfully";
                                Toast.makeText(ThreeLayerAcknowledgeActivity.this, resultMsg, Toast.LENGTH_SHORT).show();
                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // Shows the whole server response text, so the user sees the
                                // server's own message for a rejected acknowledgement.
                                snackbar = Snackbar.make(baseLayout, resP_code.toString(), Snackbar.LENGTH_SHORT);

                                // Context.getColor(int) exists only from API 23, so older devices
                                // keep the default snackbar background.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }

                        } catch (Exception e) {
                            // Parsing, download start and toast all share this handler, so an
                            // exception thrown by downLoadFiles() on the success path also shows
                            // "An error occurred!".
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();

                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors, timeouts and HTTP error codes end here. success is not
                        // changed, so onResume will not navigate away.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();

                    }
                }) {

            // Volley form-encodes this map as the POST body. status is the fixed value "7".
            // tran1Id identifies the audit row being acknowledged.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                params.put("tran1Id", threeLayerAuditModel.getEhs_audit_tranr_r1_id());
                params.put("status", "7");
                params.put("remarks", remarks);
                params.put("isAcknowladge", acknowledge_flag);

                System.out.println("Update PARAMS:::::::" + params.toString());

                return params;
            }

        };

        // A 180000 ms timeout is three minutes. With zero retries, a POST that times out is not
        // sent again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new queue is created for each submit, and its cache is cleared right after the request
        // is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(ThreeLayerAcknowledgeActivity.this);

        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Content URI of the last PDF written by downLoadFiles, passed to the share intent as
     * EXTRA_STREAM.
     */
    Uri uri;


    /**
     * Sends a GET to getThreeLayerAuditPhotographs with flag=1. For audit id 42 the URL ends in
     * "getThreeLayerAuditPhotographs?id=42&flag=1". The byte response is written to
     * Documents/NortaVex/finalaudit.pdf and shared through a chooser. downloadDialog is shown
     * first and is dismissed on the failure paths.
     */
    public void downLoadFiles() {

        downloadDialog.show();

        String url = BASE_URL + "getThreeLayerAuditPhotographs?id=" + threeLayerAuditModel.getEhs_audit_tranr_r1_id() + "&flag=1";

        Log.e(TAG, "download=" + url);


        if (!url.equals("")) {
            // DownloadFile hands the response body to the byte[] listener below and reports errors
            // to the error listener.
            DownloadFile fileDownloader = new DownloadFile(Request.Method.GET, url,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("VolleyError", error.toString());
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            final Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }


                            // RETRY calls downLoadFiles again. That shows the dialog again and
                            // sends a fresh request on a new queue.
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    downLoadFiles();
                                }
                            });
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                            }
                            snackbar.show();
                        }
                    },
                    new Response.Listener<byte[]>() {
                        @Override
                        public void onResponse(byte[] response) {

                            HashMap<String, Object> result = new HashMap<>();
                            // A null body is ignored: nothing is written and no message is shown.
                            if (response != null) {
                            try {
                                try {
                                    Long fileLength = Long.valueOf(response.length);
                                    InputStream uploadInputStreamImg = new ByteArrayInputStream(response);

                                    // Writes to the public Documents/NortaVex folder. mkdir
                                    // creates only the last level, so Documents itself must
                                    // already exist.
                                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                                            "NortaVex");
                                    if (!file.exists()) {
                                        file.mkdir();
                                        Log.e("DownloadFile", "Directory Created.");
                                    }


                                    // The same file name is used every time. FileOutputStream
                                    // without append truncates the file, so each download replaces
                                    // the previous PDF completely.
                                    File pdfFile = new File(file, "finalaudit.pdf");
                                    if (!pdfFile.exists()) {

                                        pdfFile.createNewFile();
                                    }

                                    result.put("resume_path", pdfFile.toString());

                                    OutputStream outputStreamImg = new BufferedOutputStream(new FileOutputStream(pdfFile));
                                    // Copies in 1024-byte chunks through the shared count field. A
                                    // 2500-byte body reads 1024, 1024 and 452 bytes, then -1 ends
                                    // the loop.
                                    byte byteArrayImg[] = new byte[1024];
                                    while ((count = uploadInputStreamImg.read(byteArrayImg)) != -1) {
                                        outputStreamImg.write(byteArrayImg, 0, count);
                                    }
                                    // Flushing and closing before the URI is handed out means the
                                    // receiving app reads the complete file.
                                    outputStreamImg.flush();
                                    outputStreamImg.close();
                                    uploadInputStreamImg.close();


                                    // The authority must match a FileProvider declared for the app
                                    // whose paths cover Documents/NortaVex. Otherwise
                                    // getUriForFile throws IllegalArgumentException, which the
                                    // catch below turns into "File not Downloaded!".
                                    uri = FileProvider.getUriForFile(getApplicationContext(),
                                            "com.nortavex.provider",
                                            pdfFile);

                                    // The body embeds the plan program name and the remarks the
                                    // user typed, in parentheses, inside the text about points to
                                    // recheck.
                                    String msg = "Dear Team," +
                                            " \n\n We would appreciate and thanks the entire team of Project (" + threeLayerAuditModel.getPlan_program_name() + ") for taking corrective actions/compliances against audit findings." +
                                            " We request the project the team to sustain these corrective actions to keep the site safer. \n\n Note : if any deviations found against compliance then please add auditor points on the mail as below. " +
                                            "\n\n During the review of compliance report it has been noticed that following points needs to be rechecked for taking appropriate corrective actions. (" + remarks + ") \n\n " +
                                            "Regards,\nEHS";

                                    // The CC list always holds these four model emails in this
                                    // order, whatever their values.
                                    String[] cc = {threeLayerAuditModel.getRo_official_email(), threeLayerAuditModel.getBu_official_email(), threeLayerAuditModel.getEhs_inc_emp_email(), threeLayerAuditModel.getCorp_official_email()};

                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("*/*");
                                    // The To field is filled only when the publish email array is
                                    // non-null and non-empty. Otherwise the user picks recipients
                                    // in the receiving app.
                                    if (threeLayerAuditModel.getPublish_email_id() != null && threeLayerAuditModel.getPublish_email_id().length > 0) {
                                        intent.putExtra(Intent.EXTRA_EMAIL, threeLayerAuditModel.getPublish_email_id());
                                    }
                                    intent.putExtra(Intent.EXTRA_CC, cc);
                                    intent.putExtra(Intent.EXTRA_SUBJECT, "Audit Report");
                                    // The read grant lets the chosen app open the content URI
                                    // despite this app's private provider.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                                    intent.putExtra(Intent.EXTRA_TEXT, msg);


                                    // Opening the chooser pauses this activity. Because success is
                                    // already "success", onResume navigates away when the user
                                    // returns.
                                    startActivity(Intent.createChooser(intent, ""));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    dismissDialog.dismissProgressDialog(downloadDialog);
                                    final Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }

                                    snackbar.show();

                                }
                            } catch (Exception e) {
                                Log.e("DownloadError", e.toString());
                                e.printStackTrace();
                                dismissDialog.dismissProgressDialog(downloadDialog);
                                final Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }

                                snackbar.show();

                            }
                            }

                        }
                    }, null);
            // Same three-minute timeout as the POST, but this GET uses Volley's default retry
            // count and backoff, so a timed-out download can be resent.
            fileDownloader.setRetryPolicy(new DefaultRetryPolicy(
                    180000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue mRequestQueue;


            // Uses the application context so the queue does not hold a reference to this
            // activity, with an explicit HurlStack for HTTP.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            mRequestQueue.add(fileDownloader);
        }
    }

    /**
     * Holds the POST's "status" string. It stays "" until a response parses, and onResume checks
     * it.
     */
    String success = "";
    /**
     * Number of bytes from the most recent read in the copy loop, or -1 once the stream is used
     * up.
     */
    int count = 0;


    /**
     * Fetches getEhsAuditChecklistImages for this audit and expects respCode "200". It turns each
     * checklist header into a percentage model, builds a numbered text summary of creator images
     * grouped by checklist, and collects approver image paths. Any parse failure, including a
     * non-numeric score, shows "Error fetching activity data!".
     */
    private void getChecklistMaster() {
        loadingDialog.show();

        String url = BASE_URL + "getEhsAuditChecklistImages?auditTranId=" + threeLayerAuditModel.getEhs_audit_tranr_r1_id();

        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(url);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {

                        JSONArray jsonArrayCheckList = jsonObject.getJSONArray("checkListAL");
                        System.out.println(jsonArrayCheckList.length());
                        for (int i = 0; i < jsonArrayCheckList.length(); i++) {
                            JSONObject jsonObjCheklist = jsonArrayCheckList.getJSONObject(i);

                            String _id = jsonObjCheklist.optString("fld_ehs_chklist_header_id");
                            String _name = jsonObjCheklist.optString("fld_desc");

                            AuditGrpModel auditGrpModel = new AuditGrpModel();
                            auditGrpModel.setId(_id);
                            auditGrpModel.setName(_name);

                            JSONArray jsonArrayDescription = jsonObjCheklist.getJSONArray("checkListDescAL");
                            int tot_Sr = 0, filled_Sr = 0;

                            for (int k = 0; k < jsonArrayDescription.length(); k++) {
                                JSONObject jsonObjChecklistIn = jsonArrayDescription.getJSONObject(k);

                                String _desc_name = jsonObjChecklistIn.optString("fld_desc");
                                String desc_id = jsonObjChecklistIn.optString("fld_ehs_chklist_desc_id");
                                // A score of "-1" is read as unanswered and cleared to "", so it
                                // adds nothing to filled_Sr.
                                String _value = jsonObjChecklistIn.optString("fld_score");
                                String na_flag = "0";
                                // Items without fld_desc_na_flag count as applicable ("0").
                                if (jsonObjChecklistIn.has("fld_desc_na_flag")) {
                                    na_flag = jsonObjChecklistIn.optString("fld_desc_na_flag");
                                }

                                if (_value.equalsIgnoreCase("-1")) {
                                    _value = "";
                                }


                                String _score = jsonObjChecklistIn.optString("fld_remarks");
                                String max_score = jsonObjChecklistIn.optString("fld_max_score");

                                AuditChildModel auditChildModel = new AuditChildModel();
                                // Items flagged "1" are not applicable. They are marked selected
                                // and left out of both the total and the filled sum.
                                if (na_flag.equalsIgnoreCase("1")) {
                                    auditChildModel.setSelected(true);
                                    auditChildModel.setCheck_status(1);

                                } else {
                                    // parseInt throws on an empty or non-numeric max score, which
                                    // sends the whole response to the catch block.
                                    tot_Sr = tot_Sr + Integer.parseInt(max_score);

                                    if (_value != null && !_value.isEmpty() && !_value.equalsIgnoreCase("-1")) {
                                        filled_Sr = filled_Sr + Integer.parseInt(_value);
                                    }

                                    auditChildModel.setSelected(false);
                                    auditChildModel.setCheck_status(0);
                                }

                                auditChildModel.setDesciption(_desc_name);
                                auditChildModel.setRemarks(_score);
                                auditChildModel.setValue(_value);
                                auditChildModel.setMax_score(max_score);
                                auditChildModel.setDesc_id(desc_id);

                            }

                            Log.e(TAG, "filled_Sr=" + filled_Sr + ",tot=" + tot_Sr + ",mas_name=" + _name);
                            int percentage = 0;

                            // The guard skips the division when every item is not applicable or
                            // the group is empty, and the percentage stays 0. Integer division
                            // truncates: filled 2 of a possible 3 gives 200/3 = 66.
                            if (tot_Sr > 0) {
                                percentage = (filled_Sr * 100) / tot_Sr;
                            }


                            AuditGrpModel auditGrpModelPer = new AuditGrpModel();
                            auditGrpModelPer.setPercentage(percentage);
                            auditGrpModelPer.setId(_id);
                            auditGrpModelPer.setName(_name);
                            // One percentage model per checklist header is appended to the field
                            // list, in response order.
                            auditGrpModelPercentage.add(auditGrpModelPer);

                        }

                        String check_name = "";

                        ArrayList<String> arr_masters = new ArrayList<>();
                        HashSet<String> arr_checklist_grp = new HashSet<>();
                        // Replaced on every call, so the summary reflects only the latest
                        // response.
                        stringBuilderImg = new StringBuilder();
                        ArrayList<String> arr_checklist_data = new ArrayList<>();
                        JSONArray jsonArrayCreatorImageAL = jsonObject.getJSONArray("creatorImageAL");
                        if (jsonArrayCreatorImageAL != null && jsonArrayCreatorImageAL.length() > 0) {
                            String check_id = "";
                            // name of the checklist group currently being collected
                            String grp_name = "";

                            // Groups consecutive images by checklist id. When the id changes, the
                            // finished group is written out as "N. name" followed by "   -item"
                            // lines, where N is the count of distinct ids seen so far. Images
                            // A(x), A(y), B(z) produce "1. nameA\n   -x\n   -y\n\n2. nameB\n
                            // -z\n". The last group is written after the loop. Input sorted by
                            // checklist id gives one numbered group per id.
                            for (int i = 0; i < jsonArrayCreatorImageAL.length(); i++) {
                                JSONObject jsonObjectImgArr = jsonArrayCreatorImageAL.getJSONObject(i);

                                String img_path = Constants.IMG_BASE_URL + "ehs/audit/" + jsonObjectImgArr.optString("fld_creator_image");
                                String created_by = jsonObjectImgArr.optString("fld_created_by");
                                String flup_remarks = jsonObjectImgArr.optString("fld_flup_remarks");

                                // This local remarks hides the field inside the loop, so the
                                // acknowledgement remarks the user typed are left unchanged.
                                String remarks = jsonObjectImgArr.optString("fld_creator_remarks");
                                String checklist_id = jsonObjectImgArr.optString("fld_header_checklist_id");
                                check_name = jsonObjectImgArr.optString("fld_header_checklist_name");
                                String img_master_id = jsonObjectImgArr.optString("fld_ehs_audit_image_cat_master_id");
                                String img_master_name = jsonObjectImgArr.optString("fld_ehs_audit_image_cat_master_desc");

                                if (!check_id.equalsIgnoreCase(checklist_id)) {
                                    if (arr_checklist_data.size() > 0) {
                                        if (stringBuilderImg.length() > 0) {
                                            stringBuilderImg.append("\n");
                                        }

                                        stringBuilderImg.append(arr_checklist_grp.size() + ". " + grp_name + "\n");

                                    }
                                    for (int k = 0; k < arr_checklist_data.size(); k++) {
                                        stringBuilderImg.append("   -" + arr_checklist_data.get(k) + "\n");
                                    }
                                    arr_checklist_data = new ArrayList<>();
                                }


                                // add returns true only the first time an id is seen. Only then
                                // does the current group switch to that id and name.
                                boolean flag = arr_checklist_grp.add(checklist_id);
                                Log.e(TAG, "check_name=" + check_name + ",flag=" + flag);
                                arr_checklist_data.add(img_master_name);

                                if (flag) {
                                    check_id = checklist_id;
                                    grp_name = check_name;
                                }
                                String created_date = jsonObjectImgArr.optString("fld_creator_img_date");
                                String flup_image = jsonObjectImgArr.optString("fld_flup_image");
                                String flup_img_date = jsonObjectImgArr.optString("fld_flup_img_date");

                                String tranr_r1_image_id = jsonObjectImgArr.optString("fld_ehs_audit_tranr_r1_image_id");

                                AuditImgModel auditImgModel = new AuditImgModel();
                                auditImgModel.setImage_path(img_path);
                                auditImgModel.setRemarks(remarks);
                                auditImgModel.setNewData("0");
                                auditImgModel.setChecklist_id(checklist_id);
                                auditImgModel.setChecklist_name(check_name);
                                auditImgModel.setAudit_tranr_image_id(tranr_r1_image_id);
                                auditImgModel.setMaster_name(img_master_name);
                                auditImgModel.setFlup_remarks(flup_remarks);
                                auditImgModel.setMaster_id(img_master_id);


                            }

                        }
                        // Flushes the last group. It uses check_name from the final image, which
                        // for sorted input is that group's name.
                        if (arr_checklist_data.size() > 0) {
                            stringBuilderImg.append("\n" + arr_checklist_grp.size() + ". " + check_name + "\n");
                        }
                        for (int k = 0; k < arr_checklist_data.size(); k++) {
                            stringBuilderImg.append("   -" + arr_checklist_data.get(k) + "\n");
                        }


                        ArrayList<ApproverImgModel> arrayListApproverImg = new ArrayList<>();

                        JSONArray jsonArrayImageAL = jsonObject.getJSONArray("approverImageAL");
                        if (jsonArrayImageAL != null && jsonArrayImageAL.length() > 0) {
                            for (int i = 0; i < jsonArrayImageAL.length(); i++) {
                                JSONObject jsonObject1 = jsonArrayImageAL.getJSONObject(i);
                                String img_path = Constants.IMG_BASE_URL + "ehs/audit/" + jsonObject1.optString("fld_image");

                                String remarks = jsonObject1.optString("fld_remarks");
                                String created_by = jsonObject1.optString("fld_created_by");
                                String tranr_r4_approver_image_id = jsonObject1.optString("fld_ehs_audit_tranr_r4_arrrove_image");
                                String created_date = jsonObject1.optString("fld_created_date");
                                // Approver paths are appended to the field list and not cleared
                                // here, so each call adds its paths after those already present.
                                arr_approver_img.add(img_path);

                                ApproverImgModel approverImgModel = new ApproverImgModel();
                                approverImgModel.setFile_path(img_path);
                                approverImgModel.setRemarks(remarks);
                                approverImgModel.setCreated_by(created_by);
                                approverImgModel.setApprover_img_id(tranr_r4_approver_image_id);
                                approverImgModel.setCreated_date(created_date);

                                arrayListApproverImg.add(approverImgModel);

                            }
                        }
                        // The adapter is built only when at least one approver image was parsed.
                        if (arrayListApproverImg.size() > 0) {
                            FilePathAdapter filePathAdapter = new FilePathAdapter(ThreeLayerAcknowledgeActivity.this, arr_approver_img);
                        }


                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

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
                } catch (Exception e) {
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
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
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
        });
        // Three-minute timeout with Volley's default retries. The queue uses the application
        // context and its cache is cleared after the request is queued.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Text summary of creator images by checklist group, filled by getChecklistMaster.
     */
    StringBuilder stringBuilderImg;

    /**
     * Progress dialog for the PDF download. It is created in initialize and shown by
     * downLoadFiles.
     */
    Dialog downloadDialog;

    /**
     * Builds the download dialog with a transparent window so only its layout is visible.
     * requireNonNull throws if the dialog has no window. Then it binds the form views, creates the
     * two lists getChecklistMaster appends to, and shows the current time in 12-hour "dd-MM-yyyy
     * hh:mm:ss a" format with an AM/PM marker.
     */
    public void initialize() {

        downloadDialog = new Dialog(ThreeLayerAcknowledgeActivity.this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        Objects.requireNonNull(downloadDialog.getWindow()).
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        chk_acknowledge = findViewById(R.id.chk_acknowledge);
        auditGrpModelPercentage = new ArrayList<>();
        tv_date_time = findViewById(R.id.tv_date_time);
        remarks_tie = findViewById(R.id.remarks_tie);
        submit_btn = findViewById(R.id.submit_btn);
        arr_approver_img = new ArrayList<>();

        context = ThreeLayerAcknowledgeActivity.this;
        String date_time = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
        tv_date_time.setText(date_time);
    }

    TextInputEditText remarks_tie;
    TextView tv_date_time;
    /**
     * Image URLs for approver images, in response order, used to build FilePathAdapter.
     */
    ArrayList<String> arr_approver_img;
    /**
     * One percentage entry per checklist header, filled by getChecklistMaster.
     */
    ArrayList<AuditGrpModel> auditGrpModelPercentage;
    CheckBox chk_acknowledge;



}
