/*
 * Displays one activity record received through intent extras and lets the user act on it.
 * onCreate reads the serialized users, projects, permission and activityData objects plus
 * BASE_URL, binds the views, and calls setData to fill them with status text, formatted quantities
 * and the update timestamp. Tapping the description opens a bottom sheet with the full text, and
 * the update button forwards the same extras to QaApprovalUpdate. The attachment button goes
 * through a storage permission check into downLoadFiles, which fetches the file bytes with Volley,
 * writes them under a NortaVex folder on external storage and offers to open the saved file
 * through a FileProvider URI.
 */
package com.nortavex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/**
 * Shows one activity's QA approval details passed in through intent extras, lets the user open the
 * full description, move on to the update screen, and download the attachment into a NortaVex
 * folder on external storage.
 */
public class QaApprovalDetails extends AppCompatActivity {

    ImageView attachmentBtn, backBtn;
    Button updateBtn;
    TextView leader, title, status, desc, programGroup, updateHeading, starDate, endDate, remarks,
            plannedQty, actualQty, balanceQty, lastUpdatedQty, labourCount, manHrs, monthlyPlan,
            dailyPlan, monthlyExecuted, planTillDate, monthlyPlanTxt, monthlyExecutedTxt;
    CoordinatorLayout baseLayout;
    /**
     * Shown when downLoadFiles starts; the error listener, the success path and both catch blocks
     * in the response listener dismiss it.
     */
    Dialog downloadDialog;
    DismissDialog dismissDialog = new DismissDialog();
    ActivityData activityData;
    /**
     * DOWNLOAD_URL is filled in onCreate from activityData and stays "" when there is no
     * attachment; BASE_URL is only read from the extras and passed on to the update screen here.
     */
    String DOWNLOAD_URL,BASE_URL;
    Users users;
    Projects projects;
    Permission permission;
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult to
     * route a grant into downLoadFiles.
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_approval_details);

        // The extras must carry activityData: if the bundle is null the fields stay null, and
        // setData and the attachment checks below dereference activityData without a guard.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            users = (Users) bundle.getSerializable("users");
            projects = (Projects) bundle.getSerializable("projects");
            permission = (Permission) bundle.getSerializable("permission");
            activityData = (ActivityData) bundle.getSerializable("activityData");
        }
        // finds Id's for the views
        backBtn = (ImageView) findViewById(R.id.qaApprovalDetails_back_btn);
        attachmentBtn = (ImageView) findViewById(R.id.qaApprovalDetails_attachment_btn);
        updateBtn = (Button) findViewById(R.id.qaApprovalDetails_updateBtn);

        title = (TextView) findViewById(R.id.qaApprovalDetails_Title_txt);
        status = (TextView) findViewById(R.id.qaApprovalDetails_status);
        desc = (TextView) findViewById(R.id.qaApprovalDetails_desc);
        programGroup = (TextView) findViewById(R.id.qaApprovalDetails_group);
        leader = (TextView) findViewById(R.id.qaApprovalDetails_leader);
        starDate = (TextView) findViewById(R.id.qaApprovalDetails_start);
        endDate = (TextView) findViewById(R.id.qaApprovalDetails_end);
        plannedQty = (TextView) findViewById(R.id.qaApprovalDetails_quantity);
        actualQty = (TextView) findViewById(R.id.qaApprovalDetails_actualQty);
        balanceQty = (TextView) findViewById(R.id.qaApprovalDetails_balanceQuantity);
        remarks = (TextView) findViewById(R.id.qaApprovalDetails_remarks);
        lastUpdatedQty = (TextView) findViewById(R.id.qaApprovalDetails_lastUpdate_Qty);
        labourCount = (TextView) findViewById(R.id.qaApprovalDetails_labourCount);
        manHrs = (TextView) findViewById(R.id.qaApprovalDetails_manHours);
        monthlyPlan = (TextView)findViewById(R.id.qaApprovalDetails_month_quantity);
        dailyPlan = (TextView)findViewById(R.id.qaApprovalDetails_day_quantity);
        monthlyExecuted = (TextView)findViewById(R.id.qaApprovalDetails_actualqty_monthly);
        planTillDate = (TextView)findViewById(R.id.qaApprovalDetails_planTillDate);
        monthlyPlanTxt = (TextView)findViewById(R.id.qaApprovalDetails_month_txt);
        monthlyExecutedTxt = (TextView)findViewById(R.id.qaApprovalDetails_actualqty_month_txt);
        updateHeading = (TextView) findViewById(R.id.qaApprovalDetails_updateHeading);

        baseLayout = (CoordinatorLayout) findViewById(R.id.qaApprovalDetails_baseLayout);
        //this is the custom  progress bar to show the status for the file being downloaded
        downloadDialog = new Dialog(QaApprovalDetails.this);
        downloadDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background lets only the loading layout show; requireNonNull throws
        // at once if the dialog has no window.
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Runs only after every findViewById above, because it writes straight into those
        // TextViews.
        setData();

        //bottom sheet dialog with the full description
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(QaApprovalDetails.this);
                View dialogView = getLayoutInflater().inflate(R.layout.activity_fullname_bottom_dialog, null);

                ImageView cancelBtn = (ImageView) dialogView.findViewById(R.id.fullname_dialog_cancel);
                TextView dialogDesc = (TextView)dialogView.findViewById(R.id.desc_bottomDialog);
                // The sheet repeats the same description text already set in setData, giving room
                // for text longer than the inline view shows.
                dialogDesc.setText(activityData.getActivityDesc());
                // setJustificationMode exists only from API 26, so older devices keep the default
                // alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialogDesc.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                }
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetDialog.setContentView(dialogView);
                bottomSheetDialog.show();
            }
        });

        //bottom sheet dialog end

        //back button click
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //back button click end

        //Update button click
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
          Intent  intent = new Intent(getApplicationContext(), QaApprovalUpdate.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("activityData", activityData);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                // When this screen was opened from a notification, the marker and the projectId
                // from this screen's own extras are copied so the update screen receives the same
                // context.
                if (getIntent().hasExtra("fromNotification")) {
                    bundle.putString("fromNotification", "yes");
                    Bundle b = getIntent().getExtras();
                    String nPId = b.getString("projectId");
                    bundle.putString("projectId", nPId);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //Update button click end


        //attachment button click

        DOWNLOAD_URL = "";
        // The checks below call equalsIgnoreCase on the file name and URL, so both must be
        // non-null; either the "Image Not Uploaded" name or a bare "/" URL hides the button and
        // leaves DOWNLOAD_URL as "".
        System.out.println("FILENAME:::::;"+activityData.getFilneName());
        //hide the download button when there is no attachment
        if (activityData.getFilneName().equalsIgnoreCase("Image Not Uploaded")|| activityData.getFileUrl().equalsIgnoreCase("/") ) {
            attachmentBtn.setVisibility(View.GONE);
        } else {
            //get the file url
            DOWNLOAD_URL = activityData.getFileUrl();
        }

        attachmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the permission check first, so the download runs either at once or
                // later from onRequestPermissionsResult.
                permissions();
            }
        });


        //attachment button click end
    }

    private void permissions() {
        // Tests READ_EXTERNAL_STORAGE but asks for WRITE_EXTERNAL_STORAGE; when the read
        // permission is already held the download starts directly, otherwise the result arrives
        // asynchronously in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_PERMISSION);
        } else {
            downLoadFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WRITE_STORAGE_PERMISSION: {
                // An empty grantResults array means the request was interrupted; together with a
                // denial it simply ends here with no download and no message.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        downLoadFiles();

                    }
                }

                break;

            }
        }
    }


    /**
     * Instance field holding the byte count of each read in the copy loop of downLoadFiles; it is
     * overwritten on every download.
     */
    int count;

    //function to download the files from the server
    public void downLoadFiles() {
        downloadDialog.show();
        // DOWNLOAD_URL is "" only when the attachment button was hidden in onCreate, so clicks on
        // the visible button and retries pass this check.
        if (!DOWNLOAD_URL.equals("")) {
            // DownloadFile takes the HTTP method, URL, an error listener and a listener that
            // receives the whole response body as a byte array; the save logic lives entirely in
            // that byte listener.
            DownloadFile downloadFile = new DownloadFile(Request.Method.GET, DOWNLOAD_URL,
                    //Create an error listener to handle errors appropriately.
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("VolleyError", error.toString());
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            // RETRY calls downLoadFiles again, which shows the dialog and enqueues
                            // a fresh request on a new queue.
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
                    //Create the listener which saves the downloaded bytes to a file.
                    new Response.Listener<byte[]>() {
                        @Override
                        public void onResponse(byte[] response) {
                            HashMap<String, String> result = new HashMap<>();
                            // The whole save is skipped when the body is null.
                            if (response != null) {
                                try {
                                    //this is the file name
                                    String FILENAME = activityData.getFilneName();
                                    try {

                                        Long tsLong = Long.valueOf(response.length);
                                        InputStream is = new ByteArrayInputStream(response);
                                        File file;
                                        // The folder sits directly under the external storage
                                        // root; mkdir creates only the NortaVex level, so the root
                                        // itself must already exist.
                                        File createFolder = new File(Environment.getExternalStorageDirectory() + "/NortaVex");
                                        if (!createFolder.exists()) {
                                            createFolder.mkdir();
                                            Log.e("DownloadFile", "Directory Created.");
                                        }
                                        file = new File(createFolder, FILENAME);
                                        // The trailing separator makes the prefix test exact: with
                                        // folderPath ending in "NortaVex/", a name resolving to a
                                        // sibling such as "NortaVexOther/x" does not start with it
                                        // and is rejected.
                                        String folderPath = createFolder.getCanonicalPath() + File.separator;
                                        // The name comes from the server data. Any name whose
                                        // canonical path resolves outside NortaVex, such as one
                                        // containing "../", throws here. The inner catch turns
                                        // that into the "File not Downloaded!" message.
                                        if (!file.getCanonicalPath().startsWith(folderPath)) {
                                            throw new IllegalArgumentException("Invalid file name: " + FILENAME);
                                        }
                                        // The map only records the saved path under "resume_path"
                                        // for this call.
                                        result.put("resume_path", file.toString());
                                        BufferedOutputStream bos = new BufferedOutputStream(
                                                new FileOutputStream(file));
                                        // Copies the in-memory body in 1024-byte chunks; for
                                        // example a 2500-byte body is written as 1024, 1024 and
                                        // 452 bytes before read returns -1.
                                        byte[] buf = new byte[1024];
                                        while ((count = is.read(buf)) != -1) {
                                            bos.write(buf, 0, count);
                                        }
                                        // Streams are flushed and closed before the success
                                        // message so the file is complete on disk when the user
                                        // taps OPEN.
                                        bos.flush();
                                        bos.close();
                                        is.close();
                                        dismissDialog.dismissProgressDialog(downloadDialog);
                                        Snackbar snackbar = Snackbar.make(baseLayout, "File Saved at: /NortaVex/", Snackbar.LENGTH_LONG);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                        }
                                        Intent intent = new Intent();
                                        // The authority string has to match a provider declared
                                        // for the app; otherwise getUriForFile throws and the
                                        // inner catch shows the failure message.
                                        Uri downloadedUri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", file);
                                        String mimeType = getContentResolver().getType(downloadedUri);
                                        if (mimeType == null) {
                                            mimeType = "*/*";
                                        }
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(downloadedUri, mimeType);
                                        // Grants the receiving viewer temporary read access to the
                                        // content URI, which it could not open otherwise.
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        snackbar.setAction("OPEN", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(intent);
                                            }
                                        });
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                                        }
                                        snackbar.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        dismissDialog.dismissProgressDialog(downloadDialog);
                                        Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                        }
                                        snackbar.show();
                                    }
                                } catch (Exception e) {
                                    Log.e("DownloadError", e.toString());
                                    e.printStackTrace();
                                    dismissDialog.dismissProgressDialog(downloadDialog);
                                    Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            }
                        }
                    }, null);

            // Each attempt may wait up to the given timeout, while the retry count and backoff
            // multiplier keep Volley's defaults.
            downloadFile.setRetryPolicy(new DefaultRetryPolicy(
                    180000, // 3 min timeout
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // A new request queue is created on every call, including each RETRY, instead of
            // reusing one queue.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            requestQueue.add(downloadFile);


        }
    }

    //function end


    //function to set the externally passed data into the views
    private void setData() {
        //title is the WBS code followed by the trans name
        title.setText(activityData.getWbsCode() + " > " + activityData.getTransName());

        //set status text
        String statusIcon = activityData.getStatusId();
        // Any status id other than "1" or "2" is shown as "Closed", including unknown values.
        if (statusIcon.equalsIgnoreCase("1")) {
            status.setText("Not Started");
        } else if (statusIcon.equalsIgnoreCase("2")) {
            status.setText("Work In Progress");
        } else {
            status.setText("Closed");
        }
        //status handling end

        desc.setText(activityData.getActivityDesc());

        starDate.setText(activityData.getStartDate());

        endDate.setText(activityData.getEndDate());

        leader.setText(activityData.getLeaderName());

        plannedQty.setText(activityData.getPlannedquantity());

        actualQty.setText(activityData.getActualquantity());

        // Unlike the actual quantity, the planned quantity is not guarded, so an empty or
        // non-numeric value throws NumberFormatException here and stops setData.
        double planned = Double.parseDouble(activityData.getPlannedquantity());
        double actual ;
        // An empty or literal "null" actual counts as zero; for example planned "120" and actual
        // "" give a balance of 120, while actual "45.5" gives 74.5.
        if(activityData.getActualquantity().equalsIgnoreCase("") || activityData.getActualquantity().equalsIgnoreCase("null"))
        {
            actual = 0.0;
        }else {
            actual = Double.parseDouble(activityData.getActualquantity());
        }

        // "#.##" prints at most two decimals and drops trailing zeros, so 74.50 shows as "74.5"
        // and 10.0 as "10"; the same format is reused for the plan and executed figures below.
        DecimalFormat format = new DecimalFormat("#.##");
        balanceQty.setText(format.format(planned - actual));

        remarks.setText(activityData.getRemarks());

        lastUpdatedQty.setText(activityData.getLastUpdatedActual()+" "+activityData.getUnit());

        labourCount.setText(activityData.getLabourCount());

        manHrs.setText(activityData.getLabourManHours());

        // These four parse calls also have no empty or "null" guard, so each value must be
        // numeric; the unit string is appended after a space.
        monthlyPlan.setText(format.format(Double.parseDouble(activityData.getMonthlyPlanQty()))+" "+activityData.getUnit());

        dailyPlan.setText(format.format(Double.parseDouble(activityData.getDailyPlanQty()))+" "+activityData.getUnit());

        planTillDate.setText(format.format(Double.parseDouble(activityData.getPlanTillDate()))+" "+activityData.getUnit());

        monthlyExecuted.setText(format.format(Double.parseDouble(activityData.getMonthlyExecuted()))+" "+activityData.getUnit());

        Date date = new Date();
        // "MMM" gives the current month's short name in the device locale, so the two labels
        // follow today's date, not the record's.
        @SuppressLint("SimpleDateFormat") String month_name = new SimpleDateFormat("MMM").format(date);
        monthlyPlanTxt.setText(month_name+ " Plan");

        monthlyExecutedTxt.setText(month_name +" Executed");

        //update timestamp
        String tStamp = activityData.getTimeStamp();
        // The timestamp must contain a space and a colon after it: everything before the last
        // space is the date part, and the time runs from after that space to the last colon, so
        // "14:05:30" becomes "14:05" and the seconds are dropped; without a space, substring is
        // called with -1 and throws.
        String datePart = tStamp.substring(0, tStamp.lastIndexOf(" "));
        String timePart = tStamp.substring(tStamp.lastIndexOf(" ") + 1, tStamp.lastIndexOf(":"));
        updateHeading.setText("Site Lead Update\n( " + datePart + " at " + timePart + " )");
    }

}
