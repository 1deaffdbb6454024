/*
 * Publishes a system audit with the user's remarks, then fetches two PDF reports and offers them
 * through a share chooser before returning to the previous flow. The submit button posts the
 * publish request, and a "success" status triggers permissions(). That either prompts for storage
 * access or goes straight to downLoadFilesTwo, which saves the audit report, keeps its URI and
 * chains to downLoadFiles for the second report and the chooser. The shared fields success,
 * skipNextResume, uri2 and auditGrpModelPercentage carry state between these asynchronous
 * callbacks and onResume, which leaves the screen once publishing has succeeded.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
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
import com.nortavex.Models.AuditChildModel;
import com.nortavex.Models.AuditGrpModel;
import com.nortavex.Models.SystemAuditModel;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemAuditPublishActivity extends BaseActivity {
    TextView tv_date_time;
    TextInputEditText remarks_tie;
    Context context;
    Button submit_btn;
    String BASE_URL = "", CREATE_URL = "";
    Users user;
    Projects projects;
    ArrayList<Projects> projectList;
    String remarks = "";
    SystemAuditModel systemAuditModel;
    Dialog downloadDialog;
    /**
     * Holds the last publish response's "status" value; onResume compares it case-insensitively
     * with "success" to decide whether to navigate away.
     */
    String success = "";
    /**
     * Content URI of the second report, systemAuditNc.pdf, set just before the share chooser is
     * built.
     */
    private Uri uri;
    /**
     * Content URI of the first report, systemAudit.pdf; downLoadFiles adds it as the second
     * stream, so it must be set by downLoadFilesTwo before downLoadFiles runs.
     */
    private Uri uri2;
    /**
     * header_total_count is the number of checklist headers from getChecklistMaster; avg
     * accumulates their percentages in downLoadFiles.
     */
    int header_total_count = 0, avg = 0;
    ArrayList<AuditGrpModel> auditGrpModelPercentage;
    private static final int WRITE_STORAGE_PERMISSION = 101;
    /**
     * Set in onRequestPermissionsResult so that the resume caused by the closing permission dialog
     * does not trigger the navigation in onResume.
     */
    private boolean skipNextResume = false;
    /**
     * Mirrors the byte count of the most recent read in either download's copy loop, ending at -1
     * once a copy finishes.
     */
    private int count;
    /**
     * fromNotification, projectId and androidUrl come from the launch extras and are forwarded to
     * NotificationReceivedActivity after publishing.
     */
    String fromNotification = "", projectId = "", androidUrl = "";
    ArrayList<String> arr_approver_img;
    TextView remark_approval;
    private String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  Inflate the layout into the drawer of the base activity
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // The publish layout is added at index 0 of the base activity's drawer layout, so it sits
        // beneath any existing drawer children.
        View contentView = inflater.inflate(R.layout.activity_system_audit_publish, null,
                false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Publish Audit");
        Bundle getBundle = this.getIntent().getExtras();
        // With no extras, user, systemAuditModel and projects stay null and BASE_URL stays empty;
        // the publish request then cannot build its parameters.
        if (getBundle != null) {
            user = (Users) getBundle.getSerializable("users");
            systemAuditModel = (SystemAuditModel) getBundle.getSerializable("model");
            projects = (Projects) getBundle.getSerializable("projects");
            projectList = (ArrayList<Projects>) getBundle.getSerializable("projectlist");
            BASE_URL = getBundle.getString("BASE_URL");
            if (getBundle.getString("fromNotification") != null) {
                fromNotification = getBundle.getString("fromNotification");
            }
            // The presence of the fromNotification extra decides where projectId comes from.
            // Without it, the projects extra must be present, because projectId is read from it.
            if (getBundle.getString("fromNotification") != null) {
                projectId = getBundle.getString("projectId");
                androidUrl = getBundle.getString("androidUrl");
            } else {
                projectId = projects.getProjectId();
            }
        }
        // initialize must run before the listener is attached, because it assigns submit_btn and
        // remarks_tie from the layout.
        initialize();
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remarks are copied into the field at click time, so getParams sends the text as
                // it was when the button was pressed.
                remarks = remarks_tie.getText().toString();
                button_click();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume that directly follows the storage permission prompt is skipped so the
        // report download can reach the share chooser.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        // success is set only by the publish response, so this branch runs on the first resume
        // after a successful publish (other than the one right after the storage permission
        // prompt), typically when the user returns from the share chooser.
        if (success.equalsIgnoreCase("success")) {
            // The target screen is chosen from the same fromNotification extra that onCreate
            // checked.
            Intent intent = null;
            Bundle bundle = null;
            Bundle getBundle = this.getIntent().getExtras();
            bundle = new Bundle();
            if (getBundle != null) {
                if (getBundle.getString("fromNotification") != null) {
                    intent = new Intent(this, NotificationReceivedActivity.class);
                    bundle.putString("projectId", projectId);
                    bundle.putString("androidUrl", androidUrl);
                } else {
                    intent = new Intent(this, SystemAuditDashboardActivity.class);
                    // CLEAR_TOP removes activities above an existing dashboard instance, so the
                    // user lands on the dashboard rather than going back into this publish flow.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                }
            }
            // The loading dialog may still be showing from the publish request, so it is dismissed
            // before leaving.
            dismissDialog.dismissProgressDialog(loadingDialog);
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            // finish removes this screen so that Back from the next screen does not reopen the
            // publish form.
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download starts whatever the user chose in the permission dialog, because
        // grantResults is not inspected.
        if (requestCode == WRITE_STORAGE_PERMISSION) {
            skipNextResume = true;
            downLoadFilesTwo();
        }
    }

    /**
     * Sends the publish request and handles its JSON reply. The reply must contain a "status"
     * string; any other response text is shown as-is in a snackbar, and unparsable JSON or a
     * missing key falls into the catch.
     */
    private void button_click() {
        // avg is reset so that percentages summed in downLoadFiles start from zero for each
        // publish attempt.
        avg = 0;
        CREATE_URL = BASE_URL + "UpdatePublishSystemAudit";
        loadingDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            // The status is stored in a field rather than a local variable because
                            // onResume reads it later to navigate away.
                            success = jsonObject.getString("status");
                            // On success storage access is checked before the first report is
                            // fetched; it chains to the second report and then to the share
                            // chooser.
                            if (success.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Toast.makeText(SystemAuditPublishActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                permissions();
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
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
                },
                new Response.ErrorListener() {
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("trans_r1_id", systemAuditModel.getEhs_sys_audit_tran_r1_id());
                params.put("status", "6");
                params.put("empId", user.getEmployee_id());
                params.put("remarks", remarks);
                params.put("planId", systemAuditModel.getEhs_sys_audit_audit_plan_master_id());
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // A 180000 ms (three-minute) timeout with zero retries means a publish that times out is
        // not sent a second time by Volley.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call creates its own RequestQueue; repeated taps start separate queues and send
        // separate publish requests.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Checks read and write storage permissions together and either asks for both or starts the
     * first report download at once.
     */
    public void permissions() {
        int storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int storage2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals
        // PERMISSION_GRANTED only when both permissions are granted. For example, write denied and
        // read granted gives -1 + 0 = -1, which triggers the prompt.
        if (storage + storage2 != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_PERMISSION
            );
        } else {
            downLoadFilesTwo();
        }
    }

    /**
     * Downloads the audit PDF into Documents/NortaVex/systemAudit.pdf, stores its content URI in
     * uri2, then starts the second download.
     */
    public void downLoadFilesTwo() {
        // The download dialog is shown here and closed by this method's failure paths and by the
        // second download's failure paths.
        downloadDialog.show();
        // The report is selected by the audit's transaction id, the same id sent as trans_r1_id
        // when publishing.
        String url = BASE_URL + "getEhsSysAuditPdfReport?id=" + systemAuditModel.getEhs_sys_audit_tran_r1_id();
        Log.e(TAG, "download=" + url);

        if (!url.equals("")) {
            DownloadFile request = new DownloadFile(Request.Method.GET, url,
                    error -> {
                        Log.e("VolleyError", error.toString());
                        dismissDialog.dismissProgressDialog(downloadDialog);
                        Snackbar snackbar1 = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar1.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        // RETRY restarts this first download from the beginning, which also
                        // repeats the chained second download when it succeeds.
                        snackbar1.setAction("RETRY", view -> downLoadFilesTwo());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar1.setActionTextColor(getColor(R.color.WhiteBg));
                        }
                        snackbar1.show();

                    },
                    response -> {
                        Map<String, String> responseHeaders = new HashMap<>();
                        try {
                            if (response != null) {

                                Long tsLong = Long.valueOf(response.length);
                                InputStream input = new ByteArrayInputStream(response);

                                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                                File file = new File(path, "NortaVex");

                                // mkdir creates only the NortaVex folder, so the public Documents
                                // directory must already exist for the file to be created.
                                if (!file.exists()) {
                                    file.mkdir();
                                    Log.e("DownloadFile", "Directory Created.");
                                }

                                File outputFile = new File(file, "systemAudit.pdf");

                                if (!outputFile.exists()) {
                                    outputFile.createNewFile();
                                }
                                if (outputFile.exists()) {
                                    Log.e(TAG, "file created");
                                }
                                responseHeaders.put("resume_path", outputFile.toString());

                                // FileOutputStream truncates an existing systemAudit.pdf, so each
                                // publish replaces the previous report instead of appending to it.
                                BufferedOutputStream bin = new BufferedOutputStream(new FileOutputStream(outputFile));
                                byte[] buffer = new byte[1024];
                                int len1 = 0;

                                // The bytes are copied in 1024-byte chunks. For example, a
                                // 2500-byte body is written as 1024, 1024 and 452 bytes, then read
                                // returns -1 and the loop ends.
                                while ((len1 = count = input.read(buffer)) != -1) {
                                    bin.write(buffer, 0, len1);
                                }

                                bin.flush();
                                bin.close();
                                input.close();
                                // getUriForFile throws IllegalArgumentException if no provider
                                // with this authority is declared or the file lies outside its
                                // configured paths. That exception reaches the catch below and
                                // shows "File not Downloaded!".
                                uri2 = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", outputFile);
                                String mimeType = getContentResolver().getType(uri2);
                                // The second download starts only after the first file is written
                                // and uri2 is set, which keeps the order the share intent relies
                                // on.
                                downLoadFiles();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackbar1 = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar1.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar1.show();
                        }

                    }, null);
            request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            requestQueue.add(request);
        }
    }


    /**
     * Downloads the non-conformity report to Documents/NortaVex/systemAuditNc.pdf and opens a
     * chooser sharing it together with the first report.
     */
    public void downLoadFiles() {

        // The second report uses the same transaction id as the first and adds the query parameter
        // flag=1.
        String url = BASE_URL + "getSysAuditNrcReport?id=" + systemAuditModel.getEhs_sys_audit_tran_r1_id() + "&flag=1";
        Log.e(TAG, "download=" + url);
        if (!url.equals("")) {
            DownloadFile request = new DownloadFile(Request.Method.GET, url,
                    error -> {
                        Log.e("VolleyError", error.toString());
                        dismissDialog.dismissProgressDialog(downloadDialog);
                        Snackbar snackbar1 = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar1.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        // RETRY reruns only this second download; uri2 from the first download is
                        // still set, so the share list stays complete.
                        snackbar1.setAction("RETRY", view -> downLoadFiles());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar1.setActionTextColor(getColor(R.color.WhiteBg));
                        }
                        snackbar1.show();

                    },
                    response -> {
                        Map<String, String> responseHeaders = new HashMap<>();
                        try {
                            if (response != null) {

                                Long tsLong = Long.valueOf(response.length);
                                InputStream input = new ByteArrayInputStream(response);

                                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                                File file = new File(path, "NortaVex");

                                if (!file.exists()) {
                                    file.mkdir();
                                    Log.e("DownloadFile", "Directory Created.");
                                }

                                File outputFile = new File(file, "systemAuditNc.pdf");

                                if (!outputFile.exists()) {
                                    outputFile.createNewFile();
                                }

                                responseHeaders.put("resume_path", outputFile.toString());

                                BufferedOutputStream bin = new BufferedOutputStream(new FileOutputStream(outputFile));
                                byte[] buffer = new byte[1024];
                                int len1 = 0;

                                // Uses the same chunked copy as the first download;
                                // FileOutputStream again replaces any earlier systemAuditNc.pdf.
                                while ((len1 = count = input.read(buffer)) != -1) {
                                    bin.write(buffer, 0, len1);
                                }

                                bin.flush();
                                bin.close();
                                input.close();
                                Intent sharingIntent = new Intent();
                                // The wildcard MIME type lets the chooser offer any app that
                                // accepts multiple streams, not only PDF handlers.
                                sharingIntent.setType("*/*");
                                uri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", outputFile);
                                String mimeType = getContentResolver().getType(uri);
                                // The stream list puts the second report first and the first
                                // report second, the order in which receiving apps get the
                                // attachments.
                                ArrayList<Uri> path1 = new ArrayList<Uri>();
                                path1.add(uri);
                                path1.add(uri2);
                                sharingIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, path1);
                                // The grant flags let the app chosen in the chooser open the
                                // FileProvider content URIs, which it could not access otherwise.
                                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                sharingIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                StringBuilder msg = new StringBuilder();
                                // Each header contributes a numbered line, for example "\n1)Safety
                                // : 60%", and its percentage is added to avg. With no headers
                                // loaded the loop does nothing and avg stays 0.
                                for (int i = 0; i < auditGrpModelPercentage.size(); i++) {
                                    avg += auditGrpModelPercentage.get(i).getPercentage();
                                    int a = i + 1;
                                    msg.append("\n" + a + ")" + auditGrpModelPercentage.get(i).getName() + " : " + auditGrpModelPercentage.get(i).getPercentage() + "%");
                                }
                                // The guard avoids integer division by zero when no checklist
                                // headers were loaded. For example, avg 150 over 2 headers gives
                                // 75.
                                if (header_total_count > 0) {
                                    int average = avg / (header_total_count);
                                }
                                // EXTRA_EMAIL takes a String array; recipients are set only when
                                // the model holds at least one address, otherwise the user enters
                                // them in the chosen app.
                                if (systemAuditModel.getStr_publish_email_id() != null && systemAuditModel.getStr_publish_email_id().length > 0) {
                                    sharingIntent.putExtra(Intent.EXTRA_EMAIL, systemAuditModel.getStr_publish_email_id());
                                }
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Audit Report");
                                // The mail body inserts the model's strength, weakness and
                                // training-needed texts between fixed paragraphs, using plain
                                // string concatenation.
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Dear Team, \n\n Let me first express our sincere thanks for extending a wonderful hospitality & active participation in the audit process. As discussed in the closing meeting, kindly find attached audit findings containing non-conformities and positive aspects.\n\n Strength :-\n" + systemAuditModel.getStrength() + "\n\nWeakness:-\n" + systemAuditModel.getWeakness() + "\n\nTraining Needed:-\n" + systemAuditModel.getTraining_needed() + "\n\nYou are kindly requested to send us corrective action plan for the non-conformities identified.\n\nKindly feel free to contact for any further information / clarification required in subject matter.\n\nRegards,\nIMS Audit Team");
                                // Once the chooser closes and this activity resumes, onResume sees
                                // success set and moves on to the next screen.
                                startActivity(Intent.createChooser(sharingIntent, ""));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackbar1 = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar1.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar1.show();
                        }

                    }, null);
            request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            requestQueue.add(request);
        }

    }

    /**
     * Loads the audit's checklist, scores each header group and appends one percentage entry per
     * header to auditGrpModelPercentage. The list is never cleared here, so calling this twice
     * would add duplicate entries for every header.
     */
    private void getChecklistMaster() {
        loadingDialog.show();
        String URL = BASE_URL + "getEhsAuditChecklistImages?auditTranId=" + systemAuditModel.getEhs_sys_audit_tran_r1_id();
        StringRequest postRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // respCode is compared as a string, so a numeric 200 in the JSON also
                            // matches, because getString converts numbers to text.
                            if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                                JSONArray module_array = jsonObject.getJSONArray("checkListAL");
                                System.out.println(module_array.length());
                                for (int i = 0; i < module_array.length(); i++) {
                                    // Set inside the loop to the array length; the value is the
                                    // same on every pass, and it stays unchanged when the array is
                                    // empty.
                                    header_total_count = module_array.length();
                                    JSONObject jsonobject = module_array.getJSONObject(i);
                                    String mas_id = jsonobject.optString("fld_ehs_chklist_header_id");
                                    String mas_name = jsonobject.optString("fld_desc");
                                    AuditGrpModel auditGrpModel = new AuditGrpModel();
                                    auditGrpModel.setId(mas_id);
                                    auditGrpModel.setName(mas_name);

                                    JSONArray desc_array = jsonobject.getJSONArray("checkListDescAL");

                                    int tot = 0;
                                    int filled_Sr = 0;
                                    int percentage = 0;
                                    for (int j = 0; j < desc_array.length(); j++) {
                                        JSONObject jsonObject1 = desc_array.getJSONObject(j);
                                        String masdesc_name = jsonObject1.optString("fld_desc");
                                        String masdesc_id = jsonObject1.optString("fld_ehs_chklist_desc_id");
                                        String masdesc_score = jsonObject1.optString("fld_score");
                                        String masdesc_na_flag = "0";
                                        // Items without fld_desc_na_flag are treated as
                                        // applicable, since the flag defaults to "0".
                                        if (jsonObject1.has("fld_desc_na_flag"))
                                            masdesc_na_flag = jsonObject1.optString("fld_desc_na_flag");

                                        // A score of "-1" becomes empty, so it is neither added to
                                        // filled_Sr nor shown as a value.
                                        if (masdesc_score.equalsIgnoreCase("-1"))
                                            masdesc_score = "";
                                        String masdesc_remarks = jsonObject1.optString("fld_remarks");
                                        String masdesc_max_score = jsonObject1.optString("fld_max_score");

                                        AuditChildModel auditChildModel = new AuditChildModel();
                                        // Items flagged "1" are excluded from both the maximum
                                        // total and the scored total, so they do not lower the
                                        // header's percentage.
                                        if (masdesc_na_flag.equalsIgnoreCase("1")) {
                                            auditChildModel.setSelected(true);
                                            auditChildModel.setCheck_status(1);
                                        } else {
                                            // parseInt throws NumberFormatException on an empty or
                                            // non-numeric max score, which ends the whole parse in
                                            // the catch with "Error fetching activity data!".
                                            tot = tot + Integer.parseInt(masdesc_max_score);
                                            if (!(masdesc_score == null || masdesc_score.isEmpty()) && !masdesc_score.equalsIgnoreCase("-1")) {
                                                filled_Sr = filled_Sr + Integer.parseInt(masdesc_score);
                                            }
                                            auditChildModel.setSelected(false);
                                            auditChildModel.setCheck_status(0);
                                        }
                                        auditChildModel.setDesciption(masdesc_name);
                                        auditChildModel.setRemarks(masdesc_remarks);
                                        auditChildModel.setValue(masdesc_score);
                                        auditChildModel.setMax_score(masdesc_max_score);
                                        auditChildModel.setDesc_id(masdesc_id);
                                    }

                                    Log.e(TAG, "filled_Sr=" + filled_Sr + ",tot=" + tot + ",mas_name=" + mas_name);
                                    // The percentage uses integer division. For example, max
                                    // scores 5, 5 and 10 with scores 4, -1 and 8 give tot 20 and
                                    // filled_Sr 12, so (12*100)/20 = 60; 7 of 9 gives 77. A header
                                    // with every item flagged NA has tot 0 and keeps percentage 0.
                                    if (tot > 0) {
                                        percentage = (filled_Sr * 100) / tot;
                                    }

                                    AuditGrpModel auditGrpModel1 = new AuditGrpModel();
                                    auditGrpModel1.setPercentage(percentage);
                                    auditGrpModel1.setId(mas_id);
                                    auditGrpModel1.setName(mas_name);
                                    // Only this second model, carrying id, name and percentage, is
                                    // kept; downLoadFiles reads its name and percentage to build
                                    // the share text.
                                    auditGrpModelPercentage.add(auditGrpModel1);

                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snack2 = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snack2.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snack2.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snack2.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snack2.show();
                            }

                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snack2 = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snack2.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snack2.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snack2.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snack2.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snack2 = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snack2.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snack2.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snack2.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snack2.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );
        // The checklist fetch gets one retry with the same three-minute timeout as the other
        // requests.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(postRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Builds the download dialog and the percentage list and binds the views, so it must run
     * before any request callback uses them.
     */
    public void initialize() {
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        // The transparent window background lets only the layout's own shapes show around the
        // dialog content.
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The percentage list starts empty on each creation of the activity; downLoadFiles can
        // iterate it even when nothing was loaded.
        auditGrpModelPercentage = new ArrayList<AuditGrpModel>();
        tv_date_time = findViewById(R.id.tv_date_time);
        remarks_tie = findViewById(R.id.remarks_tie);
        submit_btn = findViewById(R.id.submit_btn);
        arr_approver_img = new ArrayList<>();
        context = this;
        remark_approval = findViewById(R.id.remark_approval);

        // The date and time label is filled once at creation and is not refreshed while the screen
        // stays open.
        tv_date_time.setText(Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a"));
    }
}
