/*
 * Publishes a three-layer audit and then shares its reports. On creation it reads the user, audit
 * model, project and base URL from the launching extras, then loads the audit's checklist scores
 * and images to compute a percentage per checklist header and a grouped list of improvement items.
 * Tapping submit posts the publish request; on a success status it checks storage permission,
 * downloads the photograph PDF and then the report sheet into public Documents storage, and opens
 * a share chooser with both files and an email body built from the scores. When the activity
 * resumes after that chooser, it moves on to the dashboard or notification screen.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreeLayerAuditPublishActivity extends BaseActivity {

    Users user;
    TextView tv_date_time;
    Context context;
    Button submit_btn;
    /**
     * Audit being published, passed in under the "model" extra; its transaction id keys every
     * request made here.
     */
    ThreeLayerAuditModel threeLayerAuditModel;
    TextInputEditText remarks_tie;
    /**
     * success holds the status string from the publish response and gates navigation in onResume;
     * projectId and androidUrl are only forwarded onward when the screen was opened from a
     * notification.
     */
    String success = "", projectId = "", androidUrl = "", fromNotification = "";
    /**
     * Full URLs of approver images, collected while the checklist response is parsed.
     */
    ArrayList<String> arr_approver_img;
    ArrayList<Projects> projectList;
    Projects projects;
    /**
     * BASE_URL comes from the launching extras and prefixes every endpoint; CREATE_URL is rebuilt
     * on each publish.
     */
    String BASE_URL = "", CREATE_URL = "";
    /**
     * One entry per checklist header with its score percentage, filled by getChecklistMaster and
     * read when the share text is composed.
     */
    ArrayList<AuditGrpModel> auditGrpModelPercentage;
    /**
     * header_total_count is the number of checklist headers and is the divisor of the overall
     * score; avg accumulates header percentages while the share text is built and is reset to 0 at
     * the start of each publish.
     */
    int header_total_count = 0, avg = 0;

    /**
     * Request code matched in onRequestPermissionsResult to continue into the download.
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;
    /**
     * Shown by downLoadFilesTwo; the error and exception handlers of both downloads dismiss it.
     */
    Dialog downloadDialog;
    String remarks = "";
    /**
     * uri points at the downloaded sheet and uri2 at the downloaded PDF; both are file provider
     * content URIs attached together, so uri2 has to be set before downLoadFiles composes the
     * share.
     */
    Uri uri, uri2;
    /**
     * Grouped improvement list, one numbered line per checklist header followed by its image
     * categories; it is built in getChecklistMaster and inserted into the share text, so it stays
     * null until that response has been parsed.
     */
    StringBuilder stringBuilderImg;
    /**
     * Set just before the share chooser opens, so onResume can tell a return from the chooser
     * apart from the first resume.
     */
    boolean shareStarted = false;

    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into the drawer layout provided by the base activity, at index 0,
        // instead of being set as the content view.
        View contentView = inflater.inflate(R.layout.activity_three_layout_audit_publish, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Publish Audit");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Keys read here ("users", "model", "projects", "projectlist", "BASE_URL") are the
            // same ones this screen passes on in onResume.
            user = (Users) bundle.getSerializable("users");
            threeLayerAuditModel = (ThreeLayerAuditModel) bundle.getSerializable("model");
            projects = (Projects) bundle.getSerializable("projects");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            BASE_URL = bundle.getString("BASE_URL");

            if (bundle.getString("fromNotification") != null) {
                fromNotification = bundle.getString("fromNotification");
            }

            // The presence of the fromNotification extra decides where projectId comes from: the
            // notification extras, or otherwise the projects object, which must then be non-null.
            if (bundle.getString("fromNotification") != null) {
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");
            } else {
                projectId = projects.getProjectId();
            }
        }

        // Marks the local model with publish status "10" before any request; the status posted to
        // the server in getParams is a separate value, "6".
        threeLayerAuditModel.setPublish_status("10");

        // initialize has to run before the listener below because it looks up submit_btn and
        // starts the checklist load.
        initialize();

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remarks are captured at tap time, so getParams sends the text present when
                // submit was pressed.
                remarks = remarks_tie.getText().toString();
                button_click();
            }
        });
    }

    public void permissions() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the two checks equals
        // granted only when both permissions are held; otherwise a request is raised and the
        // download starts from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION);
        } else {
            downLoadFilesTwo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download starts for any result under this request code; grantResults is not read, so
        // a write that cannot happen surfaces through the download's exception handler.
        if (requestCode == WRITE_STORAGE_PERMISSION) {
            downLoadFilesTwo();
        }
    }

    /*---------------------------------------DOWNLOAD FILIE RES-----------------------------------------------*/
    public void downLoadFilesTwo() {
        // First of two chained downloads: fetches the photograph document for this audit, writes
        // it to audit.pdf, stores its content URI in uri2 and then calls downLoadFiles. The dialog
        // shown here stays up across both downloads on the success path.
        downloadDialog.show();
        String downCode;
        // flag is always 0 here and is sent as the flag query parameter.
        int flag = 0;
        downCode = threeLayerAuditModel.getEhs_audit_tranr_r1_id();

        String downloadUrl = BASE_URL + "getThreeLayerAuditPhotographs?id=" + downCode + "&flag=" + flag;
        Log.e(TAG, "download=" + downloadUrl);

        if (!downloadUrl.equals("")) {

            // The request hands the response body to the second listener as a byte array, which is
            // wrapped in a stream for copying.
            DownloadFile downloadRequest = new DownloadFile(Request.Method.GET, downloadUrl,

                    error -> {
                        Log.e("VolleyError", error.toString());
                        dismissDialog.dismissProgressDialog(downloadDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.NotStarted, getTheme()));
                        }
                        // RETRY restarts this first download from the top, which shows the dialog
                        // again.
                        snackbar.setAction("RETRY", view -> downLoadFilesTwo());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.setActionTextColor(getResources().getColor(R.color.WhiteBg, getTheme()));
                        }
                        snackbar.show();
                    },
                    response -> {
                        try {
                            if (response != null) {
                                InputStream inputStream = new ByteArrayInputStream(response);
                                // Both files go to Documents/NortaVex under fixed names. Each
                                // publish overwrites the audit.pdf and audit.xls from the previous
                                // one.
                                File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "NortaVex");
                                // Creates the folder under the public Documents directory on first
                                // use.
                                if (!direct.exists()) {
                                    direct.mkdir();
                                    Log.e("DownloadFile", "Directory Created.");
                                }
                                File file = new File(direct, "audit" + ".pdf");
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                if (file.exists()) {
                                    Log.e(TAG, "file created");
                                }
                                Map<String, String> filePaths = new HashMap<>();
                                filePaths.put("resume_path", file.toString());
                                // FileOutputStream truncates the existing file, so a shorter
                                // download leaves no bytes from the previous one.
                                BufferedOutputStream buf1 = new BufferedOutputStream(new FileOutputStream(file));
                                byte[] buffer1 = new byte[1024];
                                // Copies in 1 KB chunks; count is the shared field holding the
                                // bytes read in each pass and -1 at the end of the stream.
                                while ((count = inputStream.read(buffer1)) != -1) {
                                    buf1.write(buffer1, 0, count);
                                }
                                buf1.flush();
                                buf1.close();
                                inputStream.close();

                                // The authority string has to match the provider declared for the
                                // app; the content URI, not the file path, is what the receiving
                                // app gets.
                                uri2 = FileProvider.getUriForFile(getApplicationContext(),
                                        "com.nortavex.provider", file);
                                getContentResolver().getType(uri2);
                                // The second download starts only after the PDF is fully written
                                // and uri2 is set, keeping the two attachments in a fixed order.
                                downLoadFiles();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // I/O or provider failures end here; the dialog is dismissed, but
                            // unlike the network error no retry action is offered.
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.NotStarted, getTheme()));
                            }
                            snackbar.show();
                        }
                    },
                    null
            );
            // 180-second timeout with one retry and a backoff multiplier of 1, so the retry also
            // waits up to 180 s.
            downloadRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
            // A new request queue is created for each download call.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            requestQueue.add(downloadRequest);
        }
    }

    /**
     * Shared read counter for both copy loops; Volley delivers responses on the main thread, so
     * the two loops never use it at the same time.
     */
    int count;

    /**
     * Second download: fetches the audit report, writes it to audit.xls and composes the share. It
     * relies on uri2 from downLoadFilesTwo and on auditGrpModelPercentage, header_total_count and
     * stringBuilderImg from getChecklistMaster.
     */
    public void downLoadFiles() {
        String downCode;
        downCode = threeLayerAuditModel.getEhs_audit_tranr_r1_id();

        String downloadUrl = BASE_URL + "getThreeLayerAuditReport?id=" + downCode;
        Log.e(TAG, "download=" + downloadUrl);

        if (!downloadUrl.equals("")) {

            DownloadFile downloadRequest = new DownloadFile(Request.Method.GET, downloadUrl,

                    error -> {
                        Log.e("VolleyError", error.toString());
                        dismissDialog.dismissProgressDialog(downloadDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.NotStarted, getTheme()));
                        }
                        // RETRY repeats only this download; uri2 still points at the PDF written
                        // earlier.
                        snackbar.setAction("RETRY", view -> downLoadFiles());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.setActionTextColor(getResources().getColor(R.color.WhiteBg, getTheme()));
                        }
                        snackbar.show();
                    },
                    response -> {
                        try {
                            if (response != null) {
                                InputStream inputStream = new ByteArrayInputStream(response);
                                File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "NortaVex");
                                if (!direct.exists()) {
                                    direct.mkdir();
                                    Log.e("DownloadFile", "Directory Created.");
                                }
                                // Fixed name, overwritten on each run like the PDF.
                                File file = new File(direct, "audit" + ".xls");
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                Map<String, String> filePaths = new HashMap<>();
                                filePaths.put("resume_path", file.toString());
                                BufferedOutputStream buf1 = new BufferedOutputStream(new FileOutputStream(file));
                                byte[] buffer1 = new byte[1024];
                                while ((count = inputStream.read(buffer1)) != -1) {
                                    buf1.write(buffer1, 0, count);
                                }
                                buf1.flush();
                                buf1.close();
                                inputStream.close();
                                final Intent emailIntent = new Intent();
                                uri = FileProvider.getUriForFile(getApplicationContext(),
                                        "com.nortavex.provider", file);
                                getContentResolver().getType(uri);
                                ArrayList<Uri> uris = new ArrayList<>();
                                uris.add(uri);
                                uris.add(uri2);
                                emailIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                                emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                StringBuilder one = new StringBuilder();
                                // Each header adds its percentage to avg and a numbered line to
                                // the body, for example a header named Housekeeping at 80 gives
                                // "1)Housekeeping : 80%". avg is reset to 0 in button_click before
                                // each publish.
                                for (int i = 0; i < auditGrpModelPercentage.size(); i++) {
                                    avg = avg + auditGrpModelPercentage.get(i).getPercentage();
                                    one.append("\n" + (i + 1) + ")" + auditGrpModelPercentage.get(i).getName() + " : " + auditGrpModelPercentage.get(i).getPercentage() + "%");
                                }
                                // Overall score is the integer mean of the header percentages:
                                // headers at 80, 90 and 75 give avg 245 and 245 / 3 = 81. With no
                                // headers it is 0 instead of a division by zero.
                                int avg_per = header_total_count > 0 ? (avg / header_total_count) : 0;

                                /*------------------------------Share File Code-------------------------------------*/

                                FileProvider.getUriForFile(ThreeLayerAuditPublishActivity.this, getApplicationContext().getPackageName() + ".provider", file);

                                Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                                // The wildcard type lets any app that accepts multiple streams
                                // appear in the chooser, since the PDF and the sheet have
                                // different types.
                                sendIntent.setType("*/*");
                                // Grants the chosen app access to the two content URIs, which it
                                // could not open otherwise.
                                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                ArrayList<Uri> uri_attach = new ArrayList<>();
                                uri_attach.add(uri);
                                uri_attach.add(uri2);
                                sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uri_attach);
                                // Recipients are set only when the model supplies a non-empty
                                // address array; otherwise the receiving app leaves them blank.
                                if (threeLayerAuditModel.getPublish_email_id() != null && threeLayerAuditModel.getPublish_email_id().length > 0) {
                                    sendIntent.putExtra(Intent.EXTRA_EMAIL, threeLayerAuditModel.getPublish_email_id());
                                }
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Audit Report");
                                // The body embeds the per-header lines, the overall score against
                                // the bands stated in the text, and the grouped improvement list
                                // from stringBuilderImg, which must not be null by this point.
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "Dear All, \n\n Let me first express our sincere thanks for extending a wonderful hospitality & active participation in the audit process. \n\n" +
                                        " Please find attached, detailed 3Layered EHS audit report with photographs & EHS performance summary appended below, indicating scores attained by site in various EHS elements/aspects. \n\n As discussed with site team, we have captured few good practices and several critical EHS aspects as areas for improvement (in red/yellow) that needs your immediate attention for taking corrective action to make the work site safer and better place to work. \n\n" +
                                        one.toString() +
                                        "\n\n Score: \n1. >90%:-Excellent \n2. >70% but <90%:-Good \n3. <70%:-Poor\n\n Kindly note, total EHS score achieved by site i.e. " + avg_per + "%.\n\n" +
                                        "Good practices Observed:\n1.Well-Equipped safety park for enhancing EHS awareness \n2.COVID-19 Control Measures : Temperature checks carried out at entrance \n3.Adherence of PPE’s" +
                                        "\n\nAreas for improvement:\n" + stringBuilderImg.toString() + " \n" +
                                        "\nPlease contact BU/Corp EHS for any support or guidance, if needed and furnish the compliance report within a week as discussed during the closing meeting and raise the EHS score for ensuring safer site operations. \n\n Regards,\nEHS");
                                // Set before the chooser starts so the onResume that follows its
                                // return navigates away.
                                shareStarted = true;
                                startActivity(Intent.createChooser(sendIntent, ""));


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Same handling as the PDF download's exception path: dismiss and
                            // report, without a retry action.
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.NotStarted, getTheme()));
                            }
                            snackbar.show();
                        }
                    },
                    null
            );
            // Same timeout and single retry as the PDF download.
            downloadRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            requestQueue.add(downloadRequest);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs on first display and after the permission dialog; navigation happens
        // only once the chooser has been started and the publish reported success.
        if (shareStarted && success.equalsIgnoreCase("success")) {
            Intent intent = null;
            Bundle bundle = getIntent().getExtras();
            Bundle sendBundle = new Bundle();
            if (bundle != null) {
                // The same fromNotification test as in onCreate picks the destination: the
                // notification screen gets projectId and androidUrl, while the dashboard is opened
                // with NEW_TASK and CLEAR_TOP so that screens above an existing dashboard are
                // cleared.
                if (bundle.getString("fromNotification") != null) {
                    intent = new Intent(ThreeLayerAuditPublishActivity.this, NotificationReceivedActivity.class);
                    sendBundle.putString("projectId", projectId);
                    sendBundle.putString("androidUrl", androidUrl);
                } else {
                    intent = new Intent(ThreeLayerAuditPublishActivity.this, ThreeLayerAuditDashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
            dismissDialog.dismissProgressDialog(loadingDialog);
            // Both destinations receive the project, user, permission, project list and base URL
            // so they can carry on without reloading them.
            sendBundle.putSerializable("projects", projects);
            sendBundle.putSerializable("users", user);
            sendBundle.putSerializable("permission", permission);
            sendBundle.putSerializable("projectlist", projectList);
            sendBundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(sendBundle);
            startActivity(intent);
            // Finishing removes this screen, so going back does not return to the audit just
            // published.
            finish();
        }
    }

    /**
     * Posts the publish request for this audit. A "success" status starts the permission check and
     * the download chain; any other status shows the raw response text, and a network error shows
     * a server error message.
     */
    private void button_click() {
        // Resets the share total so percentages from an earlier publish attempt are not added on
        // top.
        avg = 0;
        CREATE_URL = BASE_URL + "pusblishEhsAudit";
        loadingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String resp) {
                try {
                    Log.e(TAG, "resP_code=" + resp);
                    System.out.println(CREATE_URL);
                    loadingDialog.dismiss();
                    JSONObject response = new JSONObject(resp);
                    // getString throws when status is absent, which lands in the catch below and
                    // shows the generic error.
                    success = response.getString("status");
                    if (success.equalsIgnoreCase("success")) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Toast.makeText(ThreeLayerAuditPublishActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                        // permissions reaches downLoadFilesTwo either directly or through the
                        // permission callback.
                        permissions();
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // A non-success reply is shown verbatim, so the server's own message
                        // reaches the user.
                        snackbar = Snackbar.make(baseLayout, resp.toString(), Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.NotStarted, getTheme()));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.NotStarted, getTheme()));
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.NotStarted, getTheme()));
                snackbar.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Form fields posted: audit transaction id, fixed status "6", the publishing
                // user's employee id and the remarks captured on tap; an empty remarks field goes
                // as an empty string.
                Map<String, String> params = new HashMap<>();
                params.put("auditTranId", threeLayerAuditModel.getEhs_audit_tranr_r1_id());
                params.put("status", "6");
                params.put("publishBy", user.getEmployee_id());
                params.put("publishRemarks", remarks);

                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };

        // Zero retries, so a slow publish is not posted a second time; the timeout is 180 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(ThreeLayerAuditPublishActivity.this);
        requestQueue.add(stringRequest);
        // Clears the new queue's cache right after the request is queued.
        requestQueue.getCache().clear();
    }

    //----------------------------CHECKLIST MASTER API CALL---------------------------------
    private void getChecklistMaster() {
        // Loads checklist scores and audit images for this audit. From checkListAL it computes one
        // percentage per header; from creatorImageAL it builds the grouped improvement text; from
        // approverImageAL it collects approver image URLs. Called once, from initialize.
        loadingDialog.show();
        final String reasonURL = BASE_URL + "getEhsAuditChecklistImages?auditTranId=" + threeLayerAuditModel.getEhs_audit_tranr_r1_id();
        StringRequest reasMasterRequest = new StringRequest(reasonURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String resp) {
                try {
                    System.out.println(reasonURL);
                    JSONObject response = new JSONObject(resp);
                    // getString converts a numeric code to text, so both "200" and a numeric 200
                    // match.
                    if (response.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray checklistArray = response.getJSONArray("checkListAL");
                        System.out.println(checklistArray.length());
                        for (int i = 0; i < checklistArray.length(); i++) {
                            // Set to the array length on each pass; when the array is empty it
                            // stays 0, which the share code guards against.
                            header_total_count = checklistArray.length();
                            JSONObject checklist = checklistArray.getJSONObject(i);
                            String mas_id = checklist.optString("fld_ehs_chklist_header_id");
                            String mas_name = checklist.optString("fld_desc");
                            AuditGrpModel auditGrpModel = new AuditGrpModel();
                            auditGrpModel.setId(mas_id);
                            auditGrpModel.setName(mas_name);
                            JSONArray desc_array = checklist.getJSONArray("checkListDescAL");
                            int tot = 0, filled_Sr = 0;
                            for (int j = 0; j < desc_array.length(); j++) {
                                JSONObject item = desc_array.getJSONObject(j);
                                String desc_name = item.optString("fld_desc");
                                String desc_id = item.optString("fld_ehs_chklist_desc_id");
                                String ansr = item.optString("fld_score");
                                // Items without the NA flag key count as applicable.
                                String isnaFlag = item.has("fld_desc_na_flag") ? item.optString("fld_desc_na_flag") : "0";
                                // A score of -1 marks an unanswered item: it becomes empty and
                                // adds nothing to the scored sum, while its maximum still counts
                                // toward the total.
                                if (ansr.equalsIgnoreCase("-1")) {
                                    ansr = "";
                                }

                                String remarks = item.optString("fld_remarks");
                                String max_ansr = item.optString("fld_max_score");
                                AuditChildModel auditChildModel = new AuditChildModel();

                                // NA items are left out of both sums, so they neither raise nor
                                // lower the header percentage.
                                if (isnaFlag.equalsIgnoreCase("1")) {
                                    auditChildModel.setSelected(true);
                                    auditChildModel.setCheck_status(1);
                                } else {
                                    // fld_max_score must parse as an integer; a non-numeric value
                                    // throws and ends in the catch that shows the fetch error.
                                    tot = tot + Integer.parseInt(max_ansr);
                                    if (ansr != null && !ansr.isEmpty() && !ansr.equalsIgnoreCase("-1")) {
                                        filled_Sr = filled_Sr + Integer.parseInt(ansr);
                                    }
                                    auditChildModel.setSelected(false);
                                    auditChildModel.setCheck_status(0);
                                }
                                auditChildModel.setDesciption(desc_name);
                                auditChildModel.setRemarks(remarks);
                                auditChildModel.setValue(ansr);
                                auditChildModel.setMax_score(max_ansr);
                                auditChildModel.setDesc_id(desc_id);
                            }
                            Log.e(TAG, "filled_Sr=" + filled_Sr + ",tot=" + tot + ",mas_name=" + mas_name);
                            // Integer percentage truncated toward zero: 7 scored out of a maximum
                            // 9 gives 700 / 9 = 77. A header whose items are all NA has tot 0 and
                            // gets 0%.
                            int percent = tot > 0 ? filled_Sr * 100 / tot : 0;
                            AuditGrpModel auditGrpModel1 = new AuditGrpModel();
                            auditGrpModel1.setPercentage(percent);
                            auditGrpModel1.setId(mas_id);
                            auditGrpModel1.setName(mas_name);
                            auditGrpModelPercentage.add(auditGrpModel1);
                        }
                        // Rows are grouped by header id; a header line is written when the id
                        // changes, numbered by how many distinct ids were seen before the new one
                        // is added. Rows A, A, B with categories m1, m2, m3 give "1. A" with "-m1"
                        // and "-m2" inside the loop, then "2. B" with "-m3" after it.
                        stringBuilderImg = new StringBuilder();
                        Set<String> approverIds = new HashSet<>();
                        JSONArray image_array = response.getJSONArray("creatorImageAL");
                        String prev_id = "", prev_name = "", checkName = "";
                        ArrayList<String> arrayList1 = new ArrayList<>();
                        if (image_array != null && image_array.length() > 0) {
                            for (int i = 0; i < image_array.length(); i++) {
                                JSONObject image_obj = image_array.getJSONObject(i);
                                String imageName = Constants.IMG_BASE_URL + "ehs/audit/" + image_obj.optString("fld_creator_image");
                                String created_by = image_obj.optString("fld_created_by");
                                String flup_remarks = image_obj.optString("fld_flup_remarks");
                                String creator_remarks = image_obj.optString("fld_creator_remarks");
                                String check_id = image_obj.optString("fld_header_checklist_id");
                                String check_name = image_obj.optString("fld_header_checklist_name");
                                checkName = check_name;
                                String _mas_id = image_obj.optString("fld_ehs_audit_image_cat_master_id");
                                String _mas_name = image_obj.optString("fld_ehs_audit_image_cat_master_desc");
                                // A new checklist header starts: flush the previous header and its items
                                if (!prev_id.equalsIgnoreCase(check_id)) {
                                    if (arrayList1.size() > 0) {
                                        // No leading newline before the first header line.
                                        if (stringBuilderImg.length() > 0) {
                                            stringBuilderImg.append("\n");
                                        }
                                        stringBuilderImg.append(approverIds.size() + ". " + prev_name + "\n");
                                    }
                                    for (int x = 0; x < arrayList1.size(); x++) {
                                        stringBuilderImg.append("   -" + arrayList1.get(x) + "\n");
                                    }
                                    arrayList1 = new ArrayList<>();
                                }
                                // add returns false for an id already seen, so prev_id and
                                // prev_name move only when a header id appears for the first time.
                                boolean k = approverIds.add(check_id);
                                Log.e(TAG, "check_name=" + check_name + ",flag=" + k);
                                arrayList1.add(_mas_name);
                                if (k) {
                                    prev_id = check_id;
                                    prev_name = check_name;
                                }
                                String img_date = image_obj.optString("fld_creator_img_date");
                                String flup_img = image_obj.optString("fld_flup_image");
                                String flup_img_date = image_obj.optString("fld_flup_img_date");
                                String audit_tran_img_id = image_obj.optString("fld_ehs_audit_tranr_r1_image_id");
                                AuditImgModel auditImgModel = new AuditImgModel();
                                auditImgModel.setImage_path(imageName);
                                auditImgModel.setRemarks(creator_remarks);
                                auditImgModel.setNewData("0");
                                auditImgModel.setChecklist_id(check_id);
                                auditImgModel.setChecklist_name(check_name);
                                auditImgModel.setAudit_tranr_image_id(audit_tran_img_id);
                                auditImgModel.setMaster_name(_mas_name);
                                auditImgModel.setFlup_remarks(flup_remarks);
                                auditImgModel.setMaster_id(_mas_id);
                            }
                        }
                        // The last group is flushed after the loop, under the header name taken
                        // from the final row.
                        if (arrayList1.size() > 0) {
                            stringBuilderImg.append("\n" + approverIds.size() + ". " + checkName + "\n");
                        }
                        for (int x = 0; x < arrayList1.size(); x++) {
                            stringBuilderImg.append("   -" + arrayList1.get(x) + "\n");
                        }
                        ArrayList<ApproverImgModel> approverImgModels = new ArrayList<>();
                        JSONArray approver_img = response.getJSONArray("approverImageAL");
                        if (approver_img != null && approver_img.length() > 0) {
                            for (int i = 0; i < approver_img.length(); i++) {
                                JSONObject item = approver_img.getJSONObject(i);
                                String fild_path = Constants.IMG_BASE_URL + "ehs/audit/" + item.optString("fld_image");
                                String remarks = item.optString("fld_remarks");
                                String created_by = item.optString("fld_created_by");
                                String audit_tran_id = item.optString("fld_ehs_audit_tranr_r4_arrrove_image");
                                String date = item.optString("fld_created_date");
                                // Each approver image URL is kept in the field list as well as in
                                // its model.
                                arr_approver_img.add(fild_path);
                                ApproverImgModel approverImgModel = new ApproverImgModel();
                                approverImgModel.setFile_path(fild_path);
                                approverImgModel.setRemarks(remarks);
                                approverImgModel.setCreated_by(created_by);
                                approverImgModel.setApprover_img_id(audit_tran_id);
                                approverImgModel.setCreated_date(date);
                                approverImgModels.add(approverImgModel);
                            }
                        }
                        if (approverImgModels.size() > 0) {
                            new FilePathAdapter(ThreeLayerAuditPublishActivity.this, arr_approver_img);
                        }

                        // Closes the loading dialog once all three arrays have been parsed.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        // Any respCode other than 200 shows the not-found message and leaves the
                        // score lists empty.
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
                    // Parse failures, including a missing array key or a non-numeric score, end
                    // here.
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
        // Default retry count and backoff with a 180 s timeout; unlike the publish POST, this GET
        // may be sent again.
        reasMasterRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(reasMasterRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Builds the download dialog, binds views, creates the lists the checklist response fills,
     * stamps the current date and time, and starts the checklist load. The lists must exist before
     * getChecklistMaster is called, since its callback adds to them.
     */
    public void initialize() {
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        // A transparent window background leaves only the dialog layout's own content visible.
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        auditGrpModelPercentage = new ArrayList<>();
        tv_date_time = findViewById(R.id.tv_date_time);
        remarks_tie = findViewById(R.id.remarks_tie);
        submit_btn = findViewById(R.id.submit_btn);
        arr_approver_img = new ArrayList<>();
        context = this;
        // Shows the current device date and time in 12-hour form with an AM/PM marker.
        tv_date_time.setText(Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a"));
        getChecklistMaster();
    }
}
