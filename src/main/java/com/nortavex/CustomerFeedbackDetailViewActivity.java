/*
 * Shows one customer feedback record, passed in through the Intent extras, and lets the user
 * download its PDF report when the record is closed. onCreate reads the extras, then initialize
 * looks up the views, then setData fills them, so the views must be found before setData runs. The
 * PDF button goes through permissions, which either starts downlaodFile2 at once or waits for
 * onRequestPermissionsResult to start it. downlaodFile2 stores the URL in createUrl and runs
 * DownlaodfileTask, which writes the file to outputFile on a background thread and opens it from
 * onPostExecute. downloadfile is a Volley-based alternative that saves the file and offers it
 * through a Snackbar.
 */
package com.nortavex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CustomerFeedbackModel;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomerFeedbackDetailViewActivity extends BaseActivity {

    /**
     * Empty default, returned by getString when the extras have no "BASE_URL" key.
     */
    String BASE_URL = "";
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;
    String status = "";
    CustomerFeedbackModel customerFeedbackModel;
    RecyclerView recyclerView,recyclerViewimg;
    TextView tv_name;
    TextView tv_floor;
    TextView tv_customer_feed_remarks;
    TextView tv_consultant;
    TextView tv_area_or_location;
    TextView tv_percent_of_project_completion;
    TextView tv_area_of_concern,tv_mobile_no,tv_any_other_comment;
    TextView tv_area_of_strength,tv_fy_qaurter,tv_quarter,tv_email_id;
    /**
     * Byte count for the copy loop in downloadfile; as a field, the anonymous listener can assign
     * it.
     */
    private int count;
    ArrayList<CustomerFeedbackPartBModel> customerFeedbackPartBModelArrayList;
    ArrayList<String> imageArraylist;
    CustomerFeedbackViewAdapter customerFeedbackViewAdapter;
    CustomDialog progressDialog;
    CardView card_view_closed;
    /**
     * Request code used for both the write and the read storage requests, and matched in
     * onRequestPermissionsResult.
     */
    private static final int WRITE_STORAGE_PERMISSION = 100;
    /**
     * Set in setData and read again in onRequestPermissionsResult, whose callback does not carry
     * the customer id.
     */
    private String customer_id = "";
    /**
     * Written by downlaodFile2 just before the task starts and read by doInBackground on the
     * worker thread.
     */
    String createUrl="";
    LinearLayout layoutimg;

    /**
     * Inflates the screen layout into the drawer at index 0, then reads the extras. setData
     * dereferences customerFeedbackModel, so the "data" extra must be present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_customer_feedback_detail_view, null,false);
        mDrawerLayout.addView(view, 0);
        tittleText.setText("Customer Feedback");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL",BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // Unchecked cast: the Bundle gives back a Serializable, which is taken to be a list of
            // Projects.
            projectList =  (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            customerFeedbackModel = (CustomerFeedbackModel) bundle.getSerializable("data");
        }

        // Must come before setData, because setData writes into the views that initialize finds.
        initialize();
        setData();


    }

    /**
     * Copies the model's fields into the text views; tv_fy_qaurter and tv_quarter both show
     * getQuarter. A status of "1" (compared ignoring case) turns on the PDF button, the image list
     * and the closed card; any other value hides the closed card. getStatus must not be null here.
     */
    private void setData() {
        tv_mobile_no.setText(customerFeedbackModel.getPhone());
        tv_email_id.setText(customerFeedbackModel.getEmail());
        customer_id=customerFeedbackModel.getCustomer_id();
        tv_name.setText(customerFeedbackModel.getCustomer_name());
        tv_customer_feed_remarks.setText(customerFeedbackModel.getRemarks());
        tv_consultant.setText(customerFeedbackModel.getConsultant());
        tv_fy_qaurter.setText(customerFeedbackModel.getQuarter());
        tv_area_or_location.setText(customerFeedbackModel.getArea_of_work());
        tv_floor.setText(customerFeedbackModel.getFloor_name());
        tv_percent_of_project_completion.setText(customerFeedbackModel.getPercent_of_project_completion());
        tv_quarter.setText(customerFeedbackModel.getQuarter());
        tv_area_of_concern.setText(customerFeedbackModel.getArea_of_concern());
        tv_area_of_strength.setText(customerFeedbackModel.getArea_of_strength());
        tv_any_other_comment.setText(customerFeedbackModel.getAny_other_comment());
        if (customerFeedbackModel.getStatus().equalsIgnoreCase("1")){
            iv_pdf.setVisibility(View.VISIBLE);
            iv_pdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click passes the record's own customer id, which is the same value
                    // setData stored in customer_id.
                    permissions(customerFeedbackModel.getCustomer_id());
                }
            });
            // Other Image list
            if(customerFeedbackModel.getImages() != null ){
                // The image section is shown only when the list is non-null and has at least one
                // path; otherwise it keeps its layout visibility.
                if (customerFeedbackModel.getImages().size() > 0){
                    layoutimg.setVisibility(View.VISIBLE);
                    imageArraylist=customerFeedbackModel.getImages();
                    FilePathAdapter adapter = new FilePathAdapter(CustomerFeedbackDetailViewActivity.this, imageArraylist);
                    recyclerViewimg.setAdapter(adapter);
                }

            }
        }

        // With a null part B list, no adapter is set and the list shows nothing.
        if (customerFeedbackModel.getCustomerFeedbackPartBModelArrayList() != null){
            customerFeedbackPartBModelArrayList=customerFeedbackModel.getCustomerFeedbackPartBModelArrayList();
            customerFeedbackViewAdapter=new CustomerFeedbackViewAdapter(CustomerFeedbackDetailViewActivity.this, customerFeedbackPartBModelArrayList);
            recyclerView.setAdapter(customerFeedbackViewAdapter);
        }

        if (customerFeedbackModel.getStatus().equalsIgnoreCase("1")){
            card_view_closed.setVisibility(View.VISIBLE);

        }else {
            card_view_closed.setVisibility(View.GONE);

        }

    }
    /**
     * When write access is already granted, the download starts at once. Otherwise the write
     * request is sent, and the read request too if read access is missing; the download then waits
     * for onRequestPermissionsResult, which uses the customer_id field instead of this argument.
     */
    public void permissions(String customerId) {

        if (ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(CustomerFeedbackDetailViewActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},WRITE_STORAGE_PERMISSION);

            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(CustomerFeedbackDetailViewActivity.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},WRITE_STORAGE_PERMISSION);
            }

        }else {
            downlaodFile2(customerId);

        }
    }

    /**
     * Only the first grant result is checked. A grant starts the download for the id that setData
     * stored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case WRITE_STORAGE_PERMISSION:
                if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    downlaodFile2(customer_id);
                }
                break;

        }
    }



    /**
     * Volley-based download that saves to a NortaVex folder on external storage and offers an
     * OPEN action.
     */
    private void downloadfile(final String id) {

        // The record id is appended as the query value of the report endpoint.
        final String PDFURL = "https://files.example/api/downloadCustomerSatisfactionPdf?id="+id;
        if (!PDFURL.equals("")) {
            DownloadFile downloadFile = new DownloadFile(Request.Method.GET, PDFURL, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("VolleyError", error.toString());
                    final Snackbar snackbar = Snackbar.make(baseLayout,"File not Downloaded!",Snackbar.LENGTH_LONG);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                    }

                    // RETRY runs the whole request again with the same id.
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            downloadfile(id);
                        }

                    });
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                    }

                    snackbar.show();


                }
            }, new Response.Listener<byte[]>() {
                @Override
                public void onResponse(byte[] response) {
                    //check response is present or not
                    Map<String, String> responseHeaders = new HashMap<String, String>();
                    if (response != null) {
                        try {
                            //result file name extracted from the url after the last '/'
                            String result = PDFURL.substring(PDFURL.lastIndexOf("/") + 1);
                            try {
                                Long.valueOf(response.length);
                                InputStream input = new ByteArrayInputStream(response);
                                // Folder at the root of external storage. mkdir creates only this
                                // one level.
                                final File resultPath = new File(Environment.getExternalStorageDirectory() + "/NortaVex");

                                 if (!resultPath.exists()) {
                                    resultPath.mkdir();
                                    Log.e("DownloadFile", "Directory Created.");
                                }
                                //  Create a new file, specifying the path, and the filename which we want to save the file as.
                                final File file = new File(resultPath, result);
                                // put local file path into the map
                                responseHeaders.put("resume_path", file.toString());
                                // Stream used for writing the data to the file
                                OutputStream output = new BufferedOutputStream(new FileOutputStream(file));

                                byte[] buffer = new byte[1024];

                                // Copies the in-memory response to the file in 1024-byte chunks
                                // until read returns -1.
                                while ((count = input.read(buffer)) != -1) {
                                    output.write(buffer, 0, count);
                                }

                                output.flush();
                                output.close();
                                input.close();
                                final Snackbar snackbar = Snackbar.make(baseLayout,"File Saved at: /NortaVex/",Snackbar.LENGTH_LONG);
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                    View snackbarView = snackbar.getView();
                                    snackbarView.setBackgroundColor(getColor(R.color.workInProgress));
                                }
                                final Intent intent = new Intent();
                                // FileProvider turns the file into a content URI under the given
                                // authority, so another app can be given access to it.
                                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", file);
                                String type = getContentResolver().getType(uri);
                                // Falls back to a wildcard type when the content resolver reports
                                // none.
                                if (type == null) {
                                    type = "*/*";
                                }
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setDataAndType(uri, type);
                                // Gives the app that opens the URI temporary read access to it.
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                snackbar.setAction("OPEN", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(intent);
                                    }
                                });

                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                                }

                                snackbar.show();

                            } catch (Exception e) {
                                e.printStackTrace();
                                final Snackbar snackbar = Snackbar.make(baseLayout,"File not Downloaded!",Snackbar.LENGTH_LONG);
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                    View snackbarView = snackbar.getView();
                                    snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                                }

                                snackbar.show();

                            }

                        } catch (Exception e) {
                            Log.e("DownloadError", e.toString());
                            e.printStackTrace();
                            final Snackbar snackbar = Snackbar.make(baseLayout,"File not Downloaded!",Snackbar.LENGTH_LONG);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                            }

                            snackbar.show();
                        }

                    }

                }
            }, null);
            // Each attempt may take up to 180000 ms, with Volley's default retry count and backoff
            // multiplier.
            downloadFile.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A new request queue is built on every call, using HurlStack for the HTTP transport.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            requestQueue.add(downloadFile);

        }
    }

    File outputFile;
    /**
     * Sets the URL field first, because the task reads it instead of taking a parameter.
     */
    public void downlaodFile2(String id)
    {
        createUrl="https://files.example/api/downloadCustomerSatisfactionPdf?id="+id;
        new DownlaodfileTask().execute();

    }
    /**
     * Downloads the PDF into Documents/Nortavex/cust_feed.pdf, replacing the previous file of
     * that name, then opens it.
     */
    private class DownlaodfileTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // A new dialog is made on each run; onPostExecute hides it.
            progressDialog = new CustomDialog(CustomerFeedbackDetailViewActivity.this);
            progressDialog.showLoadingDialogWithMessage("Downlaoding file...");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // Plain GET with no request body; connect throws IOException on network failure,
                // which goes to the catch below.
                URL url = new URL(createUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.connect();

                // Saves under the shared Documents directory; mkdirs also creates any missing
                // parent folders.
                File SDCardRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                File outputDir = new File(SDCardRoot + File.separator + "Nortavex");
                outputDir.mkdirs();
                Log.v("LOG_TAG", "PATH: " + outputDir);
                // outputFile is set before the stream opens and is cleared again if the
                // transfer later fails.
                outputFile = new File(outputDir, "cust_feed" + ".pdf");

                // The fixed file name means each download truncates and overwrites the previous
                // cust_feed.pdf.
                FileOutputStream fileOutput = new FileOutputStream(outputFile);
                InputStream inputStream = urlConnection.getInputStream();
                byte[] buffer = new byte[1024 * 4];
                int bufferLength = 0;

                // Copies the response in 4 KiB chunks until end of stream.
                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    fileOutput.write(buffer, 0, bufferLength);
                }
                fileOutput.close();
                inputStream.close();


            } catch (IOException e) {
                // IO failures are logged and clear outputFile, so the dialog closes and the open
                // step is skipped.
                e.printStackTrace();
                outputFile = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Runs on the UI thread after doInBackground; the dialog is hidden in both the success
            // and the failure case.
            progressDialog.hideLoadingDialogWithMessage();
            // A non-null outputFile means the copy finished without an IOException, so the file is
            // opened.
            if (outputFile != null){
                Toast.makeText(getApplicationContext(), "file downloaded successfully", Toast.LENGTH_SHORT).show();
            final Intent intent = new Intent();
            // Same FileProvider and viewer set-up as in downloadfile, started here at once instead
            // of from a Snackbar action.
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", outputFile);
            String type = getContentResolver().getType(uri);
            if (type == null) {
                type = "*/*";
            }
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
            super.onPostExecute(unused);
        }

    }

    /**
     * Creates empty lists, looks up every view used by setData and gives both RecyclerViews a
     * vertical linear layout.
     */
    private void initialize() {
        customerFeedbackPartBModelArrayList = new ArrayList<>();
        imageArraylist = new ArrayList<>();
        tv_area_of_concern=findViewById(R.id.tv_area_of_concern);
        tv_fy_qaurter=findViewById(R.id.tv_fy_and_qarter);
        tv_any_other_comment=findViewById(R.id.tv_any_other_comment);
        recyclerViewimg =findViewById(R.id.recyclerView_Img);
        tv_quarter=findViewById(R.id.tv_quarter);
        card_view_closed=findViewById(R.id.card_view_closed);
        tv_email_id=findViewById(R.id.tv_email_id);
        layoutimg=findViewById(R.id.img_layout);

        tv_name=findViewById(R.id.tv_name);
        tv_floor=findViewById(R.id.tv_floor);
        tv_mobile_no=findViewById(R.id.tv_mobile_no);
        tv_customer_feed_remarks=findViewById(R.id.tv_customer_feed_remarks);
        tv_consultant=findViewById(R.id.tv_consultant);
        tv_area_or_location=findViewById(R.id.tv_area_or_location);
        tv_area_or_location=findViewById(R.id.tv_area_of_work);
        tv_percent_of_project_completion=findViewById(R.id.tv_percent_of_project_completion);
        tv_percent_of_project_completion=findViewById(R.id.tv_percent_of_proj);

        tv_area_of_concern=findViewById(R.id.tv_area_of_concern);
        tv_area_of_strength=findViewById(R.id.tv_area_of_strength);

        recyclerView=findViewById(R.id.recyclerView);

        // Turns off nested scrolling so neither list scrolls on its own apart from its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerViewimg.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewimg.setLayoutManager(new LinearLayoutManager(this));

    }}
