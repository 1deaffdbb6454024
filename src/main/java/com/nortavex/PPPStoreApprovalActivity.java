/*
 * Lets a store in-charge approve or reject a PPE issuance record passed in through the intent
 * extras, optionally attaching images and sending the item quantities back to the server. onCreate
 * reads the extras, binds the views and ends with setdata, which fills the read-only remarks,
 * earlier attachments and item grid from the PPPData record. Images taken with the camera or
 * picked from the gallery are compressed, Base64-encoded and collected in arr_image_string, with
 * their paths kept in arrFilePath for display. createPPPApprovalRequest posts the chosen status,
 * remark, attachments and kitlist quantities as form fields. Tapping an earlier attachment path
 * checks storage permission, then downloads the file and offers to open it.
 */
package com.nortavex;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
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
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Models.Status;

import id.zelory.compressor.Compressor;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PPPStoreApprovalActivity extends BaseActivity {
    /**
     * Server root taken from the extras; endpoint names are appended to it directly by string
     * concatenation, so it has to carry its own trailing separator.
     */
    String BASE_URL;
    Users users;
    Projects projects;
    Permission permission;
    ArrayList<Projects> projectList;
    String status;
    ImageView back_btn;
    /**
     * Absolute path of the latest camera output file, set by dispatchTakePictureIntent2 and
     * appended to arrFilePath when the capture result arrives; the click handler in setdata
     * declares a local with the same name.
     */
    String file_path = "";
    /**
     * Request code matched in onActivityResult for results that carry a plain file path in the
     * result_file_path extra.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    ImageView uploadimg;
    ArrayList<NameAndIdModel> ehsCategoryArrayList;
    BottomSheetMaterialDialog imageDialog;
    /**
     * Attachments to upload, one entry per image picked or captured, kept in the same order as
     * arrFilePath; createPPPApprovalRequest serialises every entry.
     */
    ArrayList<Base64ImgModel> arr_image_string;
    /**
     * Scratch holders for the last file handled and its Base64 text; each new result overwrites
     * them.
     */
    private File file;
    private String file_string;
    CardView dateFromToCardview;
    TextView project_txt, file_path_txt, file_path_txt2;
    TextInputEditText remarkEdit;
    RecyclerView recyclerView_file, recyclerView_file_path, recyclerView_file_path_2;
    /**
     * Paths shown as thumbnails in recyclerView_file; every add is paired with an add to
     * arr_image_string, and a fresh FilePathAdapter is built over the whole list each time.
     */
    private ArrayList<String> arrFilePath;
    /**
     * Camera target file, created before the camera is launched; the 3300 result branch reads the
     * picture back from it.
     */
    File outFile;
    ArrayList<ObservationListModel> observationListModelArrayList;
    /**
     * Byte count of the last read in the download copy loop, held as a field rather than a local.
     */
    private int count;
    /**
     * Progress dialog shown for the whole download and dismissed on the failure and success paths.
     */
    Dialog downloadDialog;
    RecyclerView open_close_recyclerView;
    Button submit;
    AutoCompleteTextView contractorAuto, statsuAuto;
    FilePathAdapter filePathAdapter;
    private List<Vendor> vendorList;
    private String vendorId = "";
    private String vendorName = "";
    /**
     * Latest non-empty remark text; the watcher never resets it, so an untouched field sends an
     * empty string and clearing the field keeps the previous text.
     */
    private String remark = "";
    private String assign_to_emp_id = "";
    private String CREATE_URL = "";
    /**
     * Status id chosen in statsuAuto, "1" for Approve or "2" for Rejected per stausList; stays
     * empty until an item is picked from the list, which blocks submission.
     */
    private String id_s = "";
    /**
     * Copied from qualityData in setdata and sent as the ppe_issuance_id field.
     */
    private String ppp_insuance_id = "";
    /**
     * Taken from the notification extras when present, otherwise from the projects extra; sent as
     * the project field.
     */
    private String projectId = "";
    private String androidUrl = "";
    private String creator_id = "";
    private ArrayList<Status> stausList;
    /**
     * Request code pairing the storage permission prompt in permissions(String) with
     * onRequestPermissionsResult.
     */
    private static final int WRITE_STORAGE_PERMISSION = 1000;
    /**
     * Path remembered while the storage permission prompt is open, so the download can resume once
     * it is granted.
     */
    private String downloadDocName = "";
    private RecyclerView recyclerView;
    private ScoutAndFeedbackImgViewAdapter scoutAndFeedbackImgViewAdapter;
    /**
     * Record being approved; setdata and getParams both read it, so it has to be present in the
     * extras under pppModel.
     */
    PPPData qualityData;
    /**
     * Item rows; starts empty and is replaced by the record's master count list in setdata when
     * that list has entries. Each row's id and value become one element of ppe_listDetail.
     */
    private List<PPPMaster> kitlist;
    PPPAdapter adapter;
    private TextView tv_remarks, tv_remarks2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is added to BaseActivity's drawer layout at index 0, making it the drawer's
        // main content instead of calling setContentView.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_p_p_p_store_approval, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Store Incharge Approval");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When the key is absent the field's current value is kept, which is still null at
            // this point.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            qualityData = (PPPData) bundle.getSerializable("pppModel");
        }
        // A launch from a notification supplies the project id and androidUrl directly; otherwise
        // the id comes from the projects extra, which must then be present.
        if (bundle.getString("fromNotification") != null) {
            projectId = bundle.getString("projectId");
            androidUrl = bundle.getString("androidUrl");
        } else {
            projectId = projects.getProjectId();
        }
        dateFromToCardview = findViewById(R.id.card_date_range);
        kitlist = new ArrayList<>();
        arrFilePath = new ArrayList<>();
        arr_image_string = new ArrayList<>();

        file_path_txt = findViewById(R.id.txt_file_path);
        file_path_txt2 = findViewById(R.id.txt_file_path2);
        contractorAuto = findViewById(R.id.assigned_to_auto);
        statsuAuto = findViewById(R.id.status_auto);
        remarkEdit = findViewById(R.id.remarkedit);
        uploadimg = findViewById(R.id.capturepicture);
        submit = findViewById(R.id.submit_btn);
        project_txt = findViewById(R.id.projectTextview);

        recyclerView_file = findViewById(R.id.recyclerView_file_img);
        recyclerView_file_path = findViewById(R.id.recyclerView_file_path);
        recyclerView_file_path_2 = findViewById(R.id.recyclerView_file_path_2);

        recyclerView_file.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_file.setNestedScrollingEnabled(false);

        recyclerView_file_path.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_file_path.setNestedScrollingEnabled(false);

        recyclerView_file_path_2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_file_path_2.setNestedScrollingEnabled(false);

        tv_remarks = findViewById(R.id.txt_remark);
        tv_remarks2 = findViewById(R.id.txt2_remark);
        recyclerView = findViewById(R.id.recyclerView_ppp);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);

        stausList = new ArrayList<>();
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        // Transparent window background so only the dialog layout's own shape is drawn.
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Display names paired with the ids sent as the status field; ArrayAdapter renders each
        // entry through its toString.
        stausList.add(new Status("Approve", "1"));
        stausList.add(new Status("Rejected", "2"));
        ArrayAdapter<Status> adapterStatus = new ArrayAdapter<Status>(getApplicationContext(), R.layout.autocomplete_custom, stausList);
        statsuAuto.setAdapter(adapterStatus);
        // Suggestions appear after a single typed character.
        statsuAuto.setThreshold(1);
        // Only a list selection sets id_s; typing a matching word without picking it leaves id_s
        // empty.
        statsuAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Status contractor = (Status) parent.getItemAtPosition(position);
                id_s = contractor.getId();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPPPApprovalRequest();
            }
        });

        // Bottom sheet choosing the image source: the positive button routes to the camera branch
        // of permissions(int) with 1, the negative to the gallery branch with 2, and tapping
        // outside just closes it.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    public void onClick(com.shreyaspatil.MaterialDialog.interfaces.DialogInterface dialogInterface,
                                        int which) {
                        permissions(1);

                        imageDialog.dismiss();

                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(com.shreyaspatil.MaterialDialog.interfaces.DialogInterface dialogInterface, int which) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();

        uploadimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.show();
            }
        });
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text is stored, so deleting all text leaves remark at its last
                // value.
                if (s.toString() != null && !s.toString().isEmpty()) {
                    remark = s.toString();
                }
            }
        });

        // Runs last because it writes into the views bound above and reads qualityData from the
        // extras.
        setdata();
    }

    /**
     * Download entry point for an attachment path: without write storage permission the path is
     * parked in downloadDocName and the prompt raised, and the download continues from
     * onRequestPermissionsResult; with it the download starts at once.
     */
    public void permissions(final String file_name) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            downloadDocName = file_name;
            ActivityCompat.requestPermissions(this,
                    new String[]{WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_PERMISSION);
        } else {
            downloadfile(file_name);
        }
    }

    /**
     * Resumes only the download request; the first grant result is checked because that prompt
     * asks for the single write permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checking whether user granted the permission or not.
        if (requestCode == WRITE_STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            downloadfile(downloadDocName);
        }
    }

    /**
     * Fetches the path as raw bytes through DownloadFile, writes them into a folder under external
     * storage using the last path segment as the name, and shows a snackbar whose OPEN action
     * views the file through a FileProvider uri.
     */
    private void downloadfile(String path) {
        downloadDialog.show();
        final String pathid = path;
        Log.e("TAG", "download=" + pathid);
        if (!pathid.equals("")) {
            // On a network failure the snackbar's RETRY action calls downloadfile again with the
            // same path, which shows the progress dialog again.
            DownloadFile request = new DownloadFile(Request.Method.GET, pathid, error -> {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(downloadDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.setAction("RETRY", view -> {
                    downloadfile(pathid);
                });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                }
                snackbar.show();
            }, response -> {
                HashMap<String, String> result = new HashMap<>();
                if (response != null) {

                    try {
                        String file = pathid;
                        // Everything after the last slash becomes the saved name, e.g. a path
                        // ending in /docs/report.pdf is saved as report.pdf; a path with no slash
                        // is used whole because lastIndexOf returns -1 and substring starts at 0.
                        String filename = file.substring(file.lastIndexOf("/") + 1);
                        try {
                            String name = filename;

                            final long CONTENT_LENGTH = response.length;

                            InputStream is = new ByteArrayInputStream(response);

                            // The folder is created with mkdir, so its parent must already exist;
                            // an existing file with the same name is overwritten because
                            // FileOutputStream truncates by default.
                            File dir = new File(Environment.getExternalStorageDirectory() + "/NortaVex");
                            if (!dir.exists()) {
                                dir.mkdir();
                                Log.e("DownloadFile", "Directory Created.");
                            }
                            File outputFile = new File(dir, name);

                            result.put("resume_path", outputFile.toString());

                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outputFile));
                            byte[] buffer = new byte[1024];
                            // Copies in 1 KB chunks until read returns -1; e.g. a 2500-byte
                            // response takes three reads of 1024, 1024 and 452 bytes.
                            while ((count = is.read(buffer)) != -1) {
                                bos.write(buffer, 0, count);
                            }

                            bos.flush();
                            bos.close();
                            is.close();
                            if (downloadDialog != null)
                                dismissDialog.dismissProgressDialog(downloadDialog);
                            if (dialog != null)
                                dialog.dismiss();


                            Snackbar snackbar = Snackbar.make(baseLayout, "File Saved at: /NortaVex/", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }

                            Intent intent = new Intent();
                            // The authority has to match the provider declared for the app;
                            // otherwise getUriForFile throws and the inner catch reports the
                            // download as failed even though the bytes were written.
                            Uri uri = FileProvider.getUriForFile(
                                    getApplicationContext(),
                                    "com.nortavex.provider",
                                    outputFile);

                            ContentResolver cR = getContentResolver();
                            String mime = cR.getType(uri);

                            if (mime == null) {
                                mime = "*/*";
                            }
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, mime);
                            // Grants the viewing app read access to the content uri for this one
                            // intent.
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
                            return;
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
            // 180000 ms timeout with one retry; Volley's backoff adds the timeout times 1.0, so
            // the retry may wait up to 360000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
            // A new queue is created for every download, using HurlStack over HttpURLConnection.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            requestQueue.add(request);
        }
    }

    /**
     * Image source check: type 1 is the camera and any other value the gallery. The camera needs
     * camera and write storage; the two check results are summed, and since granted is 0 and
     * denied is -1, any denial makes the sum non-zero and raises one prompt for camera, read and
     * write together.
     */
    private void permissions(int type) {
        if (type == 1) {
            if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);

            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            // The gallery needs read storage only.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    private void dispatchSelectPictureIntent() {
        @SuppressLint("IntentReset")
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3000);
    }

    /**
     * Three result branches share one pattern: turn the chosen image into Base64, add it to
     * arr_image_string, add its path to arrFilePath and rebuild the thumbnail adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            // Under RESULT_OK the result intent is expected to be non-null here.
            String filePath = data.getStringExtra("result_file_path");
            if (filePath != null) {
                file = new File(filePath);
                if (file.exists()) {
                    try {
                        Log.e("TAG", "file_path=" + filePath);
                        // Only png, jpg and jpeg files go through Compressor first; any other file
                        // is encoded as it is.
                        if (Constants.getExt(filePath).equalsIgnoreCase("png") || Constants.getExt(filePath).equalsIgnoreCase("jpg") || Constants.getExt(filePath).equalsIgnoreCase("jpeg")) {
                            file = Compressor.getDefault(getApplicationContext()).compressToFile(file);
                        }
                        // The Base64 text and name come from the possibly compressed file, while
                        // arrFilePath keeps the original path for display.
                        file_string = Constants.encodeFileToBase64Binary(file);
                        Base64ImgModel model = new Base64ImgModel();
                        model.setBase_64(file_string);
                        model.setFile_name(file.getName());
                        arr_image_string.add(model);

                        arrFilePath.add(filePath);

                        filePathAdapter = new FilePathAdapter(this, arrFilePath);
                        recyclerView_file.setAdapter(filePathAdapter);


                    } catch (OutOfMemoryError e) {
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                    }

                }

            }
        } else if (requestCode == 3300 && resultCode == RESULT_OK) {// uploading camera image
            // The dialog is shown before the delayed work and dismissed after a successful encode
            // or in either catch.
            loadingDialog.show();
            Handler handler = new Handler();
            // The work runs 3000 ms later on the thread that created the Handler, here the main
            // thread.
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        // The camera wrote into outFile; it is compressed, then re-encoded as PNG,
                        // where the quality value 100 has no effect, so the uploaded bytes are PNG
                        // even though the name ends in .jpg.
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        Log.e("TAG", "file_name=" + outFile.getName());

                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                            byte[] byteArray = byteArrayOutputStream.toByteArray();


                            file_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                            Base64ImgModel model = new Base64ImgModel();
                            model.setBase_64(file_string);
                            model.setFile_name(outFile.getName());
                            arr_image_string.add(model);

                            // The field path matches outFile, so the thumbnail points at the
                            // captured file.
                            arrFilePath.add(file_path);

                            filePathAdapter = new FilePathAdapter(PPPStoreApprovalActivity.this, arrFilePath);
                            recyclerView_file.setAdapter(filePathAdapter);
                            if (loadingDialog != null)
                                dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    } catch (OutOfMemoryError e) {
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                    }

                }
            }, 3000);
        } else if (requestCode == 3000 && resultCode == RESULT_OK) {
            loadingDialog.show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Resolves the picked content uri to a file path through the DATA column;
                    // without a cursor the uri's own path is used, and a missing row or column
                    // leaves the path empty, so only the dialog is dismissed.
                    Uri uri = data.getData();
                    String filePath = "";
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor == null) {
                        filePath = uri.getPath();
                    } else {
                        if (cursor.moveToFirst()) {
                            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            if (idx >= 0) {
                                filePath = cursor.getString(idx);
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        // Existence is only logged; compression is attempted either way and a
                        // missing file ends in the catch.
                        File file = new File(filePath);
                        boolean exists = file.exists();
                        if (exists) {
                            Log.e("FileExist", "Files exists!!");
                        } else {
                            Log.e("FileExist", "Files doesn't exist!!");
                        }
                        try {
                            Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                            Log.e("TAG", "file_name=" + file.getName());
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            if (bitmap != null) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] byteArray = byteArrayOutputStream.toByteArray();
                                file_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                                Base64ImgModel model = new Base64ImgModel();
                                model.setBase_64(file_string);
                                model.setFile_name(file.getName());
                                arr_image_string.add(model);
                                arrFilePath.add(filePath);

                                filePathAdapter = new FilePathAdapter(PPPStoreApprovalActivity.this, arrFilePath);
                                recyclerView_file.setAdapter(filePathAdapter);
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            }

                        } catch (OutOfMemoryError e) {
                            if (loadingDialog != null)
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            if (loadingDialog != null)
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            e.printStackTrace();
                        }

                    } else if (loadingDialog != null)
                        dismissDialog.dismissProgressDialog(loadingDialog);
                }
            }, 3000);
        }
    }

    /**
     * Creates an empty file named yyyyMMddHHmmss.jpg under the public Pictures folder in
     * BaseProductAllImage, so names sort by capture time. The camera app writes into it through a
     * FileProvider uri, and the result arrives as request code 3300.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File filedir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = filedir.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String path = outFile.toString();
        // The authority is the package name plus .provider, matching the hard-coded authority used
        // for downloads as long as the package name is unchanged.
        Uri outputUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        startActivityForResult(takePictureIntent, 3300);
    }

    /**
     * Requires only a status; remark, attachments and items may be empty. Builds the attachment
     * and item JSON strings, posts them with the other fields to BASE_URL plus createPPEItemStore,
     * and on success opens OpenClosePPPActivity and finishes this screen.
     */
    public void createPPPApprovalRequest() {
        boolean isAllRequiredFieldsValid = true;
        if (id_s.equalsIgnoreCase("") || id_s == null) {
            isAllRequiredFieldsValid = false;
            Snackbar snackbar = Snackbar.make(baseLayout, "Status Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            View view1 = snackbar.getView();
            view1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }

        if (isAllRequiredFieldsValid) {
            // Each attachment becomes an object with file and fileName; e.g. two images yield an
            // array of two objects, sent as one string field. A JSONException drops only that
            // entry.
            JSONArray attachment_filed_arry = new JSONArray();
            for (int j = 0; j < arr_image_string.size(); j++) {
                JSONObject voii = new JSONObject();
                try {
                    voii.put("file", arr_image_string.get(j).getBase_64());
                    voii.put("fileName", arr_image_string.get(j).getFile_name());

                    attachment_filed_arry.put(voii);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Each item row becomes an object with item_tran_id and quantity, taken from kitlist's
            // id and value.
            JSONArray ppp_store_arry = new JSONArray();
            for (int j = 0; j < kitlist.size(); j++) {
                JSONObject voii = new JSONObject();
                try {
                    voii.put("item_tran_id", kitlist.get(j).getId());
                    voii.put("quantity", kitlist.get(j).getValue());
                    ppp_store_arry.put(voii);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            CREATE_URL = BASE_URL + "createPPEItemStore";
            loadingDialog.show();
            StringRequest jsonObjReq = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        String s = response;
                        Log.e("TAG", "resP_code=" + s);
                        System.out.println(CREATE_URL);
                        loadingDialog.dismiss();
                        // The reply has to be a JSON object with a status string; anything else
                        // throws into the catch and shows a generic error, while a non-success
                        // status shows the raw response text.
                        JSONObject jobj = new JSONObject(response);
                        String status = jobj.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(PPPStoreApprovalActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(PPPStoreApprovalActivity.this, OpenClosePPPActivity.class);
                            // CLEAR_TOP removes activities above an existing OpenClosePPPActivity
                            // in the task; finish then closes this screen whether or not it was
                            // cleared.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();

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
            }, new Response.ErrorListener() {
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
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("approvalremark", remark);
                    params.put("ppe_issuance_id", ppp_insuance_id);
                    params.put("storeinchargeId", users.getEmpId());
                    params.put("status", id_s);
                    params.put("project", projectId);
                    params.put("createdBy", qualityData.getCreator_id());
                    params.put("ehsIncargeId", qualityData.getFldApprover1_id());
                    params.put("attachment", attachment_filed_arry.toString());
                    params.put("ppe_listDetail", ppp_store_arry.toString());
                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }
            };
            // No retries: the POST is attempted once, and after the 180 s timeout the error
            // listener runs.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1.0f));
            // A new queue is created for every submission, and its cache is emptied right after
            // the request is queued.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(jsonObjReq);
            Cache cache = requestQueue.getCache();
            cache.clear();
        }
    }

    /**
     * Handed to PPPAdapter; each clicked view's tag has to hold its ViewHolder, otherwise the cast
     * fails, and the adapter position then selects the item.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int itemPosition = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            PPPMaster item = adapter.getItem(itemPosition);
        }
    };

    /**
     * Fills the read-only part of the screen from projects and qualityData: project name, the
     * creator's and first approver's remarks, the issuance id, the item grid and both attachment
     * lists.
     */
    private void setdata() {
        project_txt.setText("-" + projects.getProjectname());
        tv_remarks.setText(qualityData.getFldCRemarks());
        tv_remarks2.setText(qualityData.getFldA1Remarks());
        ppp_insuance_id = qualityData.getPpp_insuance_id();

        // The loop sets the text once per image, so file_path_txt ends up showing the last path,
        // which is what a tap downloads.
        if (qualityData.getFldCreatorImage() != null && qualityData.getFldCreatorImage().size() > 0) {
            for (int i = 0; i < qualityData.getFldCreatorImage().size(); i++) {
                file_path_txt.setText(qualityData.getFldCreatorImage().get(i));
            }
        }
        if (qualityData.getMasterCountList() != null && qualityData.getMasterCountList().size() > 0) {
            // The same list instance goes to PPPAdapter and is later read by
            // createPPPApprovalRequest, so the values held by these items at submit time are what
            // is sent.
            kitlist = qualityData.getMasterCountList();
            adapter = new PPPAdapter(PPPStoreApprovalActivity.this, kitlist, onClickListener);
            recyclerView.setAdapter(adapter);
        }
        file_path_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing a String selects the download overload of permissions rather than the
                // image-source one.
                String file_path = file_path_txt.getText().toString();
                permissions(file_path);
            }
        });
        contractorAuto.setText(qualityData.getFldContractorName());
        if (qualityData.getFldCreatorImage() != null && qualityData.getFldCreatorImage().size() > 0) {
            // Each pass builds an adapter over the full list, so the result is one adapter showing
            // every creator image.
            for (int a = 0; a < qualityData.getFldCreatorImage().size(); a++) {
                scoutAndFeedbackImgViewAdapter = new ScoutAndFeedbackImgViewAdapter(PPPStoreApprovalActivity.this, qualityData.getFldCreatorImage());
                recyclerView_file_path.setAdapter(scoutAndFeedbackImgViewAdapter);
            }
        }

        // The first approver's attachments fill the second row the same way.
        if (qualityData.getFldA1Attachment() != null && qualityData.getFldA1Attachment().size() > 0) {
            for (int a = 0; a < qualityData.getFldA1Attachment().size(); a++) {
                scoutAndFeedbackImgViewAdapter = new ScoutAndFeedbackImgViewAdapter(PPPStoreApprovalActivity.this, qualityData.getFldA1Attachment());
                recyclerView_file_path_2.setAdapter(scoutAndFeedbackImgViewAdapter);
            }
        }

    }
}
