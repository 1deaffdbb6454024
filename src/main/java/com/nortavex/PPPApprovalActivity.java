/*
 * Runs an approval screen for one issuance record, passed in as the pppModel extra. onCreate reads
 * the extras, fills the read-only fields through setdata, and wires a status dropdown, a remark
 * box and an image picker. Photos from the camera or gallery, or a file returned by a picker, are
 * compressed and Base64-encoded into arr_image_string, while their paths go to arrFilePath for the
 * preview strip. Submit posts the chosen status, the remark, the attachments and the item counts
 * from kitlist as form fields to BASE_URL plus createPPEItemApproval, then opens the next screen
 * and finishes. A separate download path fetches a URL as bytes, writes it under a NortaVex folder
 * in external storage and offers to open it.
 */
package com.nortavex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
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

/**
 * Extends BaseActivity and uses its drawer layout, title text, base layout, loading dialog,
 * snackbar and dismissDialog helper throughout. It expects a launch bundle holding at least
 * pppModel, and also projects unless fromNotification is set.
 */
public class PPPApprovalActivity extends BaseActivity {
    String status;
    /**
     * Server root that endpoint names such as createPPEItemApproval are appended to. It is taken
     * from the extras and handed on to the next screen after a successful submit.
     */
    String BASE_URL;
    Permission permission;
    Users users;
    Projects projects;
    ArrayList<Projects> projectList;
    Button submit;
    ImageView uploadimg;
    private RecyclerView recyclerView;
    ArrayList<NameAndIdModel> ehsCategoryArrayList;
    ArrayList<ObservationListModel> observationListModelArrayList;
    /**
     * open_close_recyclerView is declared but no view is bound to it here. recyclerView_file shows
     * newly attached files and recyclerView_file_path shows the creator's images.
     */
    RecyclerView open_close_recyclerView, recyclerView_file, recyclerView_file_path;

    TextInputEditText remarkEdit;
    CardView dateFromToCardview;
    AutoCompleteTextView contractorAuto, statsuAuto;
    private List<Vendor> vendorList;
    private ArrayList<Status> stausList;

    /**
     * Holds one Base64 payload with its file name per attached image or file, serialized into the
     * attachment form field on submit. Every add here goes with an add to arrFilePath, so the two
     * lists grow together index by index.
     */
    ArrayList<Base64ImgModel> arr_image_string;
    private TextView tv_remarks, tv_remarks2;

    /**
     * Request code for the file-picker branch of onActivityResult. Its value of 1 keeps it apart
     * from the gallery code 3000 and the camera code 3300.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    /**
     * Path of the most recent camera target, set by dispatchTakePictureIntent2 and appended to
     * arrFilePath when the camera returns. Starts empty.
     */
    String file_path = "";
    private File file;
    /**
     * Holds the byte count of the latest read in the download copy loop.
     */
    private int count;
    FilePathAdapter filePathAdapter;
    TextView file_path_txt, file_path_txt2, project_txt;
    private String file_string;
    private String vendorId = "";
    private String vendorName = "";

    private String remark = "";
    private String assign_to_emp_id = "";

    private String CREATE_URL = "";
    /**
     * Id of the chosen status, "1" for Approve or "2" for Rejected. It stays empty until an item
     * in the status dropdown is clicked, and submit refuses to send while it is empty.
     */
    String id_s = "";
    ImageView back_btn;
    /**
     * Issuance id copied from qualityData in setdata and sent as ppe_issuance_id.
     */
    String ppp_insuance_id = "";
    BottomSheetMaterialDialog imageDialog;
    Dialog downloadDialog;
    /**
     * Camera output file. It is kept as a field so the 3300 branch of onActivityResult can
     * compress it after the camera activity returns.
     */
    File outFile;
    /**
     * Request code for the storage permission asked before a download. It is the only code
     * onRequestPermissionsResult reacts to.
     */
    private final static int WRITE_STORAGE_PERMISSION = 1000;

    /**
     * Paths shown in the attachment strip, parallel by index to arr_image_string.
     */
    private ArrayList<String> arrFilePath;
    /**
     * Filled only on notification launches and sent back to NotificationReceivedActivity after a
     * successful submit.
     */
    private String androidUrl = "";
    private String projectId = "";
    /**
     * Record being approved. It supplies the display text, the creator images, the item counts,
     * the creator id and the second approver id for the request.
     */
    PPPData qualityData;
    PPPAdapter adapter;
    /**
     * Item rows with an id and a value. They are replaced by qualityData's master count list when
     * that list is non-empty; otherwise the list stays empty and submit sends ppe_listDetail as
     * "[]".
     */
    private List<PPPMaster> kitlist;
    private String creator_id = "";
    private ScoutAndFeedbackImgViewAdapter scoutAndFeedbackImgViewAdapter;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and inserted at index 0 of the inherited drawer layout, the
        // first-child slot that DrawerLayout treats as its main content.
        View contentView = inflater.inflate(R.layout.activity_p_p_p_approval, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("EHS Incharge Approval");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extra is missing, the current value is kept, and it is still null at this
            // point.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // Only the outer type is checked by this cast, so the stored object must be an
            // ArrayList or a ClassCastException occurs here.
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            qualityData = (PPPData) bundle.getSerializable("pppModel");

        }
        dateFromToCardview = findViewById(R.id.card_date_range);
        kitlist = new ArrayList<>();
        arrFilePath = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        contractorAuto = findViewById(R.id.assigned_to_auto);
        statsuAuto = findViewById(R.id.status_auto);
        remarkEdit = findViewById(R.id.remarkedit);
        uploadimg = findViewById(R.id.capturepicture);
        file_path_txt = findViewById(R.id.txt_file_path);
        recyclerView_file_path = findViewById(R.id.recyclerView_file_path);
        submit = findViewById(R.id.submit_btn);
        project_txt = findViewById(R.id.projectTextview);
        recyclerView_file = findViewById(R.id.recyclerView_file_img);
        // Both attachment strips scroll horizontally. Nested scrolling is off so they don't take
        // part in a parent's nested scroll.
        recyclerView_file.setLayoutManager(new LinearLayoutManager(PPPApprovalActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_file.setNestedScrollingEnabled(false);

        recyclerView_file_path.setLayoutManager(new LinearLayoutManager(PPPApprovalActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_file_path.setNestedScrollingEnabled(false);
        tv_remarks = findViewById(R.id.txt_remark);
        recyclerView = findViewById(R.id.recyclerView_ppp);
        // Item grid with two columns, filled in setdata.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        stausList = new ArrayList<>();
        // The download dialog is built once and reused by every download. Its transparent window
        // background lets only the layout's own shapes show.
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Only these two statuses are offered, and their ids are the values the server receives in
        // the status field.
        stausList.add(new Status("Approve", "1"));
        stausList.add(new Status("Rejected", "2"));

        // Notification launches carry projectId and androidUrl directly. Otherwise the project id
        // comes from the projects extra, which must then be non-null.
        if (bundle.getString("fromNotification") != null) {
            projectId = bundle.getString("projectId");
            androidUrl = bundle.getString("androidUrl");
        } else {
            projectId = projects.getProjectId();
        }
        vendorList = new ArrayList<>();

        if (vendorList.size() > 0) {
            ArrayAdapter<Vendor> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, vendorList);
            contractorAuto.setAdapter(adapter);
            contractorAuto.setThreshold(1);
        }

        ArrayAdapter<Status> adapter1 = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, stausList);
        statsuAuto.setAdapter(adapter1);
        // Threshold 1 shows suggestions after a single typed character.
        statsuAuto.setThreshold(1);

        statsuAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Status vendor = (Status) parent.getItemAtPosition(position);
                // This is the only place id_s is set. Typing a matching text without picking from
                // the list leaves it empty, and submit is blocked.
                id_s = vendor.getId();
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
                // Empty text leaves remark at its previous value, so clearing the field after
                // typing still sends the last non-empty remark.
                if (s.toString() != null && !s.toString().isEmpty()) {
                    remark = s.toString();
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPPPApprovalRequest();
            }
        });
        // The camera button goes through permissions(1) and the gallery button through
        // permissions(2). The sheet is dismissed right after either one starts.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(1);
                        imageDialog.dismiss();
                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();

        uploadimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });

        // Must run after every view above is bound, because it writes into project_txt,
        // tv_remarks, contractorAuto and both recycler views. qualityData must be non-null.
        setdata();
    }

    /**
     * Checks runtime permissions before a capture (1) or a gallery pick (any other value). Missing
     * permissions are requested under codes 3200 or 3100, which onRequestPermissionsResult does
     * not handle, so after the user grants them the action starts only on the next tap.
     */
    private void permissions(int indentifyPermission) {
        if (indentifyPermission == 1) {
            int permission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted. One denial gives -1 and two give -2.
            if (permission1 + permission2 != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        3200
                );
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Starts an ACTION_PICK for any image type. The result comes back in onActivityResult under
     * request code 3000.
     */
    private void dispatchSelectPictureIntent() {
        Intent pictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        pictureIntent.setType("image/*");
        pictureIntent.putExtra("return-data", true);
        startActivityForResult(pictureIntent, 3000);
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            String filePath = data.getStringExtra("result_file_path");

            if (filePath != null) {
                file = new File(filePath);
                if (file.exists()) {
                    try {
                        Log.e("TAG", "file_path=" + filePath);

                        // Only png, jpg and jpeg, in any case, pass through Compressor. Other
                        // files, such as a pdf, are encoded at their original size.
                        if (Constants.getExt(filePath).equalsIgnoreCase("png") || Constants.getExt(filePath).equalsIgnoreCase("jpg") || Constants.getExt(filePath).equalsIgnoreCase("jpeg")) {
                            // compressToFile returns a compressed copy, so from here on file and
                            // the name sent with it refer to that copy. arrFilePath still records
                            // the original filePath.
                            file = Compressor.getDefault(getApplicationContext()).compressToFile(file);
                        }

                        file_string = Constants.encodeFileToBase64Binary(file);
                        Base64ImgModel obj = new Base64ImgModel();
                        obj.setBase_64(file_string);
                        obj.setFile_name(file.getName());
                        arr_image_string.add(obj);
                        arrFilePath.add(filePath);

                        // A new adapter is built over the full list on every add instead of
                        // notifying the existing one.
                        filePathAdapter = new FilePathAdapter(this, arrFilePath);
                        recyclerView_file.setAdapter(filePathAdapter);
                    } catch (OutOfMemoryError e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 3300 && resultCode == RESULT_OK) {
            // Shows the loading dialog, then does the work 3000 ms later on the main looper
            // through a Handler. The dialog stays up during that wait.
            loadingDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Compressor scales the captured photo into a Bitmap, which is then
                        // written as PNG. PNG is lossless, so the quality value of 100 is ignored.
                        Bitmap real_bmp = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        Log.e("TAG", "file_name=" + outFile.getName());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (real_bmp != null) {
                            real_bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] imageByteArray = baos.toByteArray();
                            // NO_WRAP keeps the Base64 text on one line, with no line break every
                            // 76 characters, so it fits inside a JSON string value.
                            file_string = Base64.encodeToString(imageByteArray, Base64.NO_WRAP);

                            Base64ImgModel obj = new Base64ImgModel();
                            obj.setBase_64(file_string);
                            obj.setFile_name(outFile.getName());
                            arr_image_string.add(obj);

                            // The name sent comes from outFile while the strip shows file_path.
                            // Both refer to the file prepared by dispatchTakePictureIntent2.
                            arrFilePath.add(file_path);

                            filePathAdapter = new FilePathAdapter(PPPApprovalActivity.this, arrFilePath);
                            recyclerView_file.setAdapter(filePathAdapter);
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                        e.printStackTrace();
                    }
                }
            }, 3000);

        } else if (requestCode == 3000 && resultCode == RESULT_OK) {
            loadingDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Resolves a file path from the returned URI. With no cursor, the URI's own
                    // path is used; otherwise the DATA column of the first row is read if that
                    // column exists. A provider without a DATA column leaves picturePath null, and
                    // the branch only closes the dialog.
                    Uri selectedImage = data.getData();
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(selectedImage, null, null, null, null);
                    String picturePath = null;
                    if (c == null) {
                        picturePath = selectedImage.getPath();
                    } else {
                        if (c.moveToFirst()) {
                            @SuppressLint("Range") int columnIndex = c.getColumnIndex(filePath[0]);
                            if (columnIndex >= 0) {
                                picturePath = c.getString(columnIndex);
                            }
                        }
                    }
                    // File existence is only logged. A missing file still goes to Compressor, and
                    // if that throws, the Exception branch closes the dialog.
                    if (!TextUtils.isEmpty(picturePath)) {
                        File file = new File(picturePath);
                        if (file.exists()) {
                            Log.e("FileExist", "Files exists!!");
                        } else {
                            Log.e("FileExist", "Files doesn't exist!!");
                        }
                        try {
                            Bitmap real_bmp = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                            Log.e("TAG", "file_name=" + file.getName());
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            if (real_bmp != null) {
                                real_bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                byte[] imageByteArray = baos.toByteArray();
                                file_string = Base64.encodeToString(imageByteArray, Base64.NO_WRAP);

                                Base64ImgModel obj = new Base64ImgModel();
                                obj.setBase_64(file_string);
                                obj.setFile_name(file.getName());
                                arr_image_string.add(obj);

                                arrFilePath.add(picturePath);

                                filePathAdapter = new FilePathAdapter(PPPApprovalActivity.this, arrFilePath);
                                recyclerView_file.setAdapter(filePathAdapter);
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            }
                        } catch (OutOfMemoryError e) {
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }

                            Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }

                            e.printStackTrace();
                        }
                    } else if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                }
            }, 3000);
        }
    }
    /**
     * Prepares a timestamped JPEG target in a BaseProductAllImage folder under the public Pictures
     * directory and starts the camera with it as EXTRA_OUTPUT under code 3300. mkdirs creates
     * every missing parent. An IOException from createNewFile is only printed, and the camera is
     * still launched.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");

        // Uses the device's default locale. The yyyyMMddHHmmss pattern gives a 14-digit name, so
        // two captures within the same second map to the same file.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMMddHHmmss");
        String str = dateFormat1.format(new Date());

        file_path = mediaStorageDir.getPath() + File.separator + str + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        outFile.toString();
        // The URI comes from a FileProvider whose authority is the package name plus ".provider".
        // That authority must be declared in the manifest with a path covering this folder, or
        // getUriForFile throws IllegalArgumentException.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(PPPApprovalActivity.this, getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(takePictureIntent, 3300);
    }

    /**
     * Checks that a status was picked, then builds the attachment and item arrays and posts
     * everything with Volley as form fields. The two JSON arrays are built once here and captured
     * by getParams. The remark, status and ids are read from their fields when Volley builds the
     * request body, not at click time.
     */
    public void createPPPApprovalRequest() {
        boolean valid = true;
        if (id_s.equalsIgnoreCase("") || id_s == null) {
            valid = false;
            Snackbar snackbar = Snackbar.make(baseLayout, "Status Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }
        if (valid) {
            JSONArray ImgjsonArray = new JSONArray();
            // Each entry becomes an object with fileName and file keys, so two attached images
            // give a two-element array in the attachment field.
            for (int z = 0; z < arr_image_string.size(); z++) {
                JSONObject obj = new JSONObject();

                try {
                    obj.put("fileName", arr_image_string.get(z).getFile_name());
                    obj.put("file", arr_image_string.get(z).getBase_64());
                    ImgjsonArray.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONArray CountJsonrray = new JSONArray();
            // Each kit row becomes an object with item_tran_id and quantity. A row whose put
            // throws is skipped, and the rest are still sent.
            for (int z = 0; z < kitlist.size(); z++) {
                JSONObject obj = new JSONObject();

                try {
                    obj.put("item_tran_id", kitlist.get(z).getId());
                    obj.put("quantity", kitlist.get(z).getValue());
                    CountJsonrray.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            CREATE_URL = BASE_URL + "createPPEItemApproval";
            // The loading dialog stays up until one of the listeners below dismisses it.
            loadingDialog.show();
            StringRequest putReq = new StringRequest(Request.Method.POST, CREATE_URL, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.e("TAG", "resP_code=" + response);
                        System.out.println(CREATE_URL);
                        loadingDialog.dismiss();
                        // A body that is not JSON, or that has no status key, throws and is
                        // handled below as "An error occurred!".
                        JSONObject jsonObject = new JSONObject(response);
                        // The status is compared to "success" without regard to case. Any other
                        // value shows the raw response text in the snackbar and keeps the screen
                        // open.
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(PPPApprovalActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            Intent intent;
                            Bundle bundle = new Bundle();
                            // Notification launches return to NotificationReceivedActivity with
                            // their project id and URL. Otherwise OpenClosePPPActivity opens with
                            // CLEAR_TOP, so activities above an existing instance in the task are
                            // removed.
                            if (getIntent().getStringExtra("fromNotification") != null) {
                                intent = new Intent(PPPApprovalActivity.this, NotificationReceivedActivity.class);
                                bundle.putString("projectId", projectId);
                                bundle.putString("androidUrl", androidUrl);
                            } else {
                                intent = new Intent(PPPApprovalActivity.this, OpenClosePPPActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // Both destinations receive the same session extras so they can
                            // rebuild their own state.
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
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures, timeouts and HTTP error statuses arrive here. Since the
                    // request never retries, the user must press submit again.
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
                    Map<String, String> params = new HashMap<>();
                    params.put("ehsremark", remark);
                    params.put("ppe_issuance_id", ppp_insuance_id);
                    params.put("ehsIncargeId", users.getEmpId());
                    params.put("status", id_s);
                    params.put("project", projectId);
                    params.put("createdBy", qualityData.getCreator_id());
                    params.put("storeinchargeId", qualityData.getFldApprover2_id());
                    params.put("attachment", ImgjsonArray.toString());
                    params.put("ppe_listDetail", CountJsonrray.toString());
                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }
            };
            // A 180000 ms timeout with zero retries, so a slow server is never sent the same
            // approval a second time by Volley.
            putReq.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // A new queue is created for each submit, and its cache is cleared right after the
            // request is queued.
            RequestQueue MyQue = Volley.newRequestQueue(PPPApprovalActivity.this);
            MyQue.add(putReq);
            MyQue.getCache().clear();
        }
    }
    /**
     * Copies read-only values from qualityData into the header, remark and contractor fields, and
     * keeps the issuance id for submit. Creator images go to the second strip, and the item counts
     * go into the two-column grid through PPPAdapter, which receives onClickListener. With a null
     * or empty count list, kitlist stays the empty list from onCreate.
     */
    @SuppressLint("SetTextI18n")
    private void setdata() {
        // The program name is shown after a dash, so "Tower A" appears as "-Tower A".
        project_txt.setText("-"+qualityData.getFldProgramName());
        tv_remarks.setText(qualityData.getFldCRemarks());
        contractorAuto.setText(qualityData.getFldContractorName());
        ppp_insuance_id = qualityData.getPpp_insuance_id();

        if (qualityData.getFldCreatorImage() != null && qualityData.getFldCreatorImage().size() > 0) {
            for (int i = 0; i < qualityData.getFldCreatorImage().size(); i++) {
                scoutAndFeedbackImgViewAdapter = new ScoutAndFeedbackImgViewAdapter(this, qualityData.getFldCreatorImage());
                recyclerView_file_path.setAdapter(scoutAndFeedbackImgViewAdapter);

            }
        }

        if (qualityData.getMasterCountList() != null && qualityData.getMasterCountList().size() > 0) {
            kitlist = qualityData.getMasterCountList();
            adapter = new PPPAdapter(PPPApprovalActivity.this, kitlist, onClickListener);
            recyclerView.setAdapter(adapter);
        }
    }
    /**
     * Relies on PPPAdapter storing each row's ViewHolder as the clicked view's tag.
     * getAdapterPosition returns -1 when the holder is not bound.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View subView) {
            RecyclerView.ViewHolder pos = (RecyclerView.ViewHolder) subView.getTag();
            int position = pos.getAdapterPosition();
            adapter.getItem(position);
        }
    };
    /**
     * Entry point for downloading a file by URL. Without write-storage permission it asks under
     * code 1000; with permission it downloads right away.
     */
    public void permissions(String image) {
        //Check for Permissions
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(PPPApprovalActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION);
        } else {
            downloadfile(image);
        }
    }

    /**
     * Reacts only to code 1000 with a non-empty result array, and acts only when the first
     * permission was granted. A denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == WRITE_STORAGE_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadfile(file_path);
            }
        }
    }

    /**
     * Shows the download dialog and fetches the URL as raw bytes through a DownloadFile request on
     * a fresh queue backed by HurlStack. On success the bytes are copied into external storage,
     * and a snackbar offers an OPEN action. On failure a snackbar offers RETRY, which calls this
     * method again with the same URL. An empty URL makes no request.
     */
    @SuppressLint("LongLogTag")
    private void downloadfile(String image) {
        downloadDialog.show();
        String download_url;
        download_url = image;
        Log.e("TAG", "download=" + download_url);
        if (!download_url.equals("")) {
            final DownloadFile downloadFile = new DownloadFile(Request.Method.GET, download_url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("VolleyError", error.toString());
                    dismissDialog.dismissProgressDialog(downloadDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            downloadfile(download_url);
                        }
                    });
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                    }
                    snackbar.show();
                }
            }, new Response.Listener<byte[]>() {
                @Override
                public void onResponse(byte[] response) {
                    Map<String, String> resp = new HashMap<>();
                    if (response != null) {
                        try {
                            // The file name is the text after the last slash, so files/report.pdf
                            // gives report.pdf. With no slash, lastIndexOf returns -1 and the
                            // whole string is kept.
                            String fileName = download_url.substring(download_url.lastIndexOf("/") + 1);
                            try {
                                Long fileSize = (long) response.length;
                                InputStream inputStream = new ByteArrayInputStream(response);

                                // Files go into a "NortaVex" folder at the root of external
                                // storage; mkdir creates only that one level.
                                File myFile = new File(Environment.getExternalStorageDirectory() + "/NortaVex");
                                if (!myFile.exists()) {
                                    myFile.mkdir();
                                    Log.e("DownloadFile", "Directory Created.");
                                }
                                File file = new File(myFile, fileName);
                                resp.put("resume_path", file.toString());

                                // FileOutputStream replaces any earlier file of the same name in
                                // the folder.
                                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));

                                byte data[] = new byte[1024];

                                // Copies in 1024-byte chunks until read returns -1. The source is
                                // an in-memory array, so each read returns at once.
                                while ((count = inputStream.read(data)) != -1) {
                                    outputStream.write(data, 0, count);
                                }

                                outputStream.flush();
                                outputStream.close();
                                inputStream.close();

                                if (downloadDialog != null) {
                                    dismissDialog.dismissProgressDialog(downloadDialog);
                                }

                                if (dialog != null) {
                                    dialog.dismiss();
                                }

                                // The message names only the folder, not the saved file name.
                                Snackbar snackbar = Snackbar.make(baseLayout, "File Saved at: /NortaVex/", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                }

                                Intent intent = new Intent();
                                // The authority is fixed here, so it matches the package-based
                                // authority used for the camera only while the package name is
                                // com.nortavex.
                                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", file);

                                String type = getContentResolver().getType(uri);
                                if (type == null) {
                                    type = "*/*";
                                }

                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setDataAndType(uri, type);
                                // Gives the app that handles the intent read access to this one
                                // content URI.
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
            // A 180-second timeout with Volley's default retry count, unlike the submit request,
            // which never retries.
            downloadFile.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // HurlStack sends the request over HttpURLConnection. The queue is created per
            // download and is not reused.
            RequestQueue mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            mRequestQueue.add(downloadFile);
        }
    }
}
