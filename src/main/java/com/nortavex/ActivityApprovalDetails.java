/*
 * Shows the details of one activity record passed in through the launching intent, and lets the
 * user open its full description, go on to the update screen, or download its attachment. onCreate
 * binds the views, fills them through setData and wires the click handlers, so it needs
 * activityData from the extras. Tapping the attachment icon goes through permissions(), which
 * either calls downLoadFiles straight away or waits for onRequestPermissionsResult. downLoadFiles
 * sends a Volley request for the file bytes, writes them under a NortaVex folder in external
 * storage, and offers an OPEN or RETRY action in a Snackbar.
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
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class ActivityApprovalDetails extends BaseActivity {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only acts on results
     * that carry this same code.
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;
    TextView title, status, desc, programGroup, leader, starDate, endDate, plannedQty, actualQty, balanceQty, remarks,
            lastUpdatedQty, labourCount, manHrs, monthlyPlan, dailyPlan, monthlyExecuted, planTillDate, monthlyPlanTxt,
            monthlyExecutedTxt, updateHeading;
    ImageView backBtn, attachmentBtn;
    Button updateBtn;
    ActivityData activityData;
    Users users;
    Projects projects;
    Permission permission;
    String BASE_URL;
    /**
     * Set in onCreate to the record's file URL when it has an attachment, otherwise left as the
     * empty string, which makes downLoadFiles skip the request.
     */
    String DOWNLOAD_URL;
    CoordinatorLayout baseLayout;
    Dialog downloadDialog;
    /**
     * Holds the byte count of the most recent read in the copy loop of downLoadFiles.
     */
    int count;
    DismissDialog dismissDialog = new DismissDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_approval_details, null, false);
        // Puts the detail layout at index 0 of the drawer layout that BaseActivity supplies, so it
        // sits below any views the drawer already holds.
        mDrawerLayout.addView(contentView, 0);

        // activityData must be among these extras, because setData and the attachment check below
        // call methods on it without a null test.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            users = (Users) bundle.getSerializable("users");
            projects = (Projects) bundle.getSerializable("projects");
            permission = (Permission) bundle.getSerializable("permission");
            activityData = (ActivityData) bundle.getSerializable("activityData");
        }

        backBtn = findViewById(R.id.approvalDetails_back_btn);
        attachmentBtn = findViewById(R.id.approvalDetails_attachment_btn);
        updateBtn = findViewById(R.id.approvalDetails_updateBtn);

        status = findViewById(R.id.approvalDetails_status);
        desc = findViewById(R.id.approvalDetails_desc);
        programGroup = findViewById(R.id.approvalDetails_group);
        leader = findViewById(R.id.approvalDetails_leader);
        starDate = findViewById(R.id.approvalDetails_start);
        endDate = findViewById(R.id.approvalDetails_end);
        plannedQty = findViewById(R.id.approvalDetails_quantity);
        actualQty = findViewById(R.id.approvalDetails_actualQty);
        balanceQty = findViewById(R.id.approvalDetails_balanceQuantity);
        remarks = findViewById(R.id.approvalDetails_remarks);
        lastUpdatedQty = findViewById(R.id.approvalDetails_lastUpdate_Qty);
        labourCount = findViewById(R.id.approvalDetails_labourCount);
        manHrs = findViewById(R.id.approvalDetails_manHours);
        monthlyPlan = findViewById(R.id.approvalDetails_month_quantity);
        dailyPlan = findViewById(R.id.approvalDetails_day_quantity);
        monthlyExecuted = findViewById(R.id.approvalDetails_actualqty_monthly);
        planTillDate = findViewById(R.id.approvalDetails_planTillDate);
        monthlyPlanTxt = findViewById(R.id.approvalDetails_month_txt);
        monthlyExecutedTxt = findViewById(R.id.approvalDetails_actualqty_month_txt);
        updateHeading = findViewById(R.id.approvalDetails_updateHeading);
        baseLayout = findViewById(R.id.approvalDetails_baseLayout);

        // The progress dialog is built once here and reused by every download; its background is
        // made transparent so only the drawn content of its layout shows.
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Must run after all the findViewById calls above, since it writes into those TextViews.
        setData();

        // Tapping the description opens a bottom sheet with the full text, which may not fit in
        // the view on the main screen; inter-word justification is only set on API 26 and above,
        // where that method exists.
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View u) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ActivityApprovalDetails.this);
                View sheetView = getLayoutInflater().inflate(R.layout.activity_fullname_bottom_dialog, null);
                TextView descIn = sheetView.findViewById(R.id.desc_bottomDialog);
                descIn.setText(activityData.getActivityDesc());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    descIn.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                }
                ImageView cancelDialog = sheetView.findViewById(R.id.fullname_dialog_cancel);
                cancelDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });
                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.show();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Sends the same serializable objects and BASE_URL on to the update screen, so that screen
        // gets the same context this one was opened with.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ActivityApprovalUpdate.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("activityData", activityData);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);

                // When this screen was opened from a notification, the marker "yes" and the
                // projectId extra are passed on as well.
                if (getIntent().hasExtra("fromNotification")) {
                    bundle.putString("fromNotification", "yes");
                    Bundle extras = getIntent().getExtras();
                    String projectid = extras.getString("projectId");
                    bundle.putString("projectId", projectid);
                }

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // An attachment counts as present unless its file name is "Image Not Uploaded" (any case)
        // or its URL is just "/"; otherwise the icon is hidden and DOWNLOAD_URL stays empty.
        DOWNLOAD_URL = "";
        if (!activityData.getFilneName().equalsIgnoreCase("Image Not Uploaded") && !activityData.getFileUrl().equalsIgnoreCase("/")) {
            img_attach.setVisibility(View.VISIBLE);
            DOWNLOAD_URL = activityData.getFileUrl();
        } else {
            img_attach.setVisibility(View.GONE);
        }

        img_attach.setOnClickListener(view -> {
            permissions();
        });
    }

    /**
     * If write access to external storage is already granted, the download starts at once;
     * otherwise the system prompt is shown and the download waits for onRequestPermissionsResult.
     */
    private void permissions() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_PERMISSION);
        } else downLoadFiles();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Downloads only when the result is for this screen's request code and the first
        // permission was granted; a denial or an empty result array does nothing.
        if (requestCode == WRITE_STORAGE_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downLoadFiles();
            }
        }
    }

    public void downLoadFiles() {
        // The dialog is shown first, and each later outcome (network error, write error or
        // success) dismisses it through dismissDialog.
        downloadDialog.show();
        if (!DOWNLOAD_URL.equals("")) {
            // The request takes an error listener, then a listener that receives the body as a
            // byte array, and null as its last argument.
            DownloadFile downloadFile = new DownloadFile(Request.Method.GET, DOWNLOAD_URL, error -> {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(downloadDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }

                // RETRY calls downLoadFiles again, which shows the dialog once more and queues a
                // new request.
                snackbar.setAction("RETRY", view -> downLoadFiles());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                }
                snackbar.show();
            }, response -> {
                HashMap<String, String> header = new HashMap<>();
                if (response != null) {
                    try {
                        // The saved file takes the record's own file name, so a second download of
                        // the same record writes to the same path.
                        String filename = activityData.getFilneName();
                        try {
                            long lengthOfFile = response.length;
                            InputStream input = new ByteArrayInputStream(response);
                            // The folder sits at the root of external storage; mkdir creates only
                            // this last level.
                            File resume = new File(Environment.getExternalStorageDirectory() + "/" + "NortaVex");
                            if (!resume.exists()) {
                                resume.mkdir();
                                Log.e("DownloadFile", "Directory Created.");
                            }

                            File resumeFile = new File(resume, filename);
                            // Resolves the joined path and requires it to stay under the download
                            // folder, so a file name such as "../x" or an absolute name can never
                            // write elsewhere; the separator suffix also stops a sibling folder
                            // like "NortaVexOther" from passing the prefix test.
                            if (!resumeFile.getCanonicalPath().startsWith(resume.getCanonicalPath() + File.separator)) {
                                throw new IOException("File name points outside the download folder: " + filename);
                            }
                            // Records the resolved path in a local map under "resume_path".
                            header.put("resume_path", resumeFile.toString());

                            OutputStream output = new BufferedOutputStream(new FileOutputStream(resumeFile));

                            byte[] data = new byte[1024];

                            // Copies the bytes in 1024-byte chunks; for a 2500-byte response read
                            // returns 1024, 1024, then 452, then -1, which ends the loop.
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }
                            // The stream is flushed and closed before the success message, so the
                            // file is complete on disk by the time OPEN can be tapped.
                            output.flush();
                            output.close();
                            input.close();
                            dismissDialog.dismissProgressDialog(downloadDialog);

                            Snackbar snackbar = Snackbar.make(baseLayout, "File Saved at: /NortaVex/", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }

                            Intent intent = new Intent();
                            Uri mUri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", resumeFile);
                            String mimeType = getContentResolver().getType(mUri);
                            if (mimeType == null) {
                                mimeType = "*/*";
                            }

                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(mUri, mimeType);
                            // Lets the app that handles ACTION_VIEW read the content URI without
                            // needing its own storage permission.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            snackbar.setAction("OPEN", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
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
            }, null);

            // Sets a timeout of 3 * 60 * 1000 = 180000 ms per attempt, with Volley's default retry
            // count and backoff multiplier.
            downloadFile.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A new request queue is created on each call rather than shared across downloads.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            requestQueue.add(downloadFile);
        }
    }


    /**
     * Fills every bound view from activityData; the quantity fields must hold numbers that
     * parseDouble accepts, except the actual quantity, which may be empty or "null".
     */
    private void setData() {

        // The heading joins the WBS code and the transaction name with " > ".
        tittleText.setText(activityData.getWbsCode() + " > " + activityData.getTransName());
        String id = activityData.getStatusId();
        // Status id "1" shows Not Started, "2" shows Work In Progress, and any other value shows
        // Closed.
        if (id.equalsIgnoreCase("1")) {
            status.setText("Not Started");
        } else if (id.equalsIgnoreCase("2")) {
            status.setText("Work In Progress");
        } else {
            status.setText("Closed");
        }

        desc.setText(activityData.getActivityDesc());
        starDate.setText(activityData.getStartDate());
        endDate.setText(activityData.getEndDate());
        leader.setText(activityData.getLeaderName());
        plannedQty.setText(activityData.getPlannedquantity());
        actualQty.setText(activityData.getActualquantity());

        double planned = Double.parseDouble(activityData.getPlannedquantity());
        double executed = 0;
        // An actual quantity of "" or "null" counts as 0, so the balance then equals the planned
        // quantity, e.g. planned "120" gives "120".
        if (!(activityData.getActualquantity().equalsIgnoreCase("") || activityData.getActualquantity().equalsIgnoreCase("null"))) {
            executed = Double.parseDouble(activityData.getActualquantity());
        }
        // "#.##" keeps at most two decimals and drops trailing zeros: planned 120 and actual 45.5
        // give "74.5", and 10 minus 3.333 gives "6.67".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        balanceQty.setText(decimalFormat.format((planned - executed)));
        remarks.setText(activityData.getRemarks());

        lastUpdatedQty.setText(activityData.getLastUpdatedActual() + " " + activityData.getUnit());
        labourCount.setText(activityData.getLabourCount());
        manHrs.setText(activityData.getLabourManHours());

        // The monthly, daily, plan-till-date and monthly-executed figures use the same two-decimal
        // pattern with the unit appended, e.g. 250.456 with unit "m" shows "250.46 m".
        monthlyPlan.setText(decimalFormat.format(Double.parseDouble(activityData.getMonthlyPlanQty())) + " " + activityData.getUnit());
        dailyPlan.setText(decimalFormat.format(Double.parseDouble(activityData.getDailyPlanQty())) + " " + activityData.getUnit());
        planTillDate.setText(decimalFormat.format(Double.parseDouble(activityData.getPlanTillDate())) + " " + activityData.getUnit());
        monthlyExecuted.setText(decimalFormat.format(Double.parseDouble(activityData.getMonthlyExecuted())) + " " + activityData.getUnit());

        Date date = new Date();  //get current month in MMM format
        // "MMM" gives the short month name in the device's default locale, e.g. "Mar" in English,
        // used to label the monthly plan and executed figures.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM");
        String month = simpleDateFormat.format(date);
        monthlyPlanTxt.setText(month + " Plan");
        monthlyExecutedTxt.setText(month + " Executed");

        // The part before the last space becomes the day part of the heading, and the text between
        // the last space and the last colon becomes the time: a timestamp of "D 14:35:20" shows "(
        // D at 14:35 )".
        String timestamp = activityData.getTimeStamp();
        updateHeading.setText("Site Lead Update\n( " + timestamp.substring(0, timestamp.lastIndexOf(" ")) + " at " +
                timestamp.substring(timestamp.lastIndexOf(" ") + 1, timestamp.lastIndexOf(":")) + " )");

    }
}
