/*
 * Shows a closed NCR's fields and the creator, checker and maker images read-only, then collects
 * the reviewer's remarks and images and posts them. onCreate reads the extras and fills the screen
 * through setData. The camera button opens a sheet whose two choices call permissions, which
 * either requests what is missing or launches the camera or the file picker. onActivityResult
 * compresses the chosen image and appends it to the pending lists. submitData sends the remarks
 * and images and returns to NCRHomeActivity on success.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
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
import com.google.android.material.textfield.TextInputEditText;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import id.zelory.compressor.Compressor;

/**
 * A closed NCR seen by one of its two reviewers: the record as the auditee and auditor left it,
 * and the reviewer's remarks and images, posted to "updateNcrByReviewer".
 */
public class UpdateNcrByReviewer extends BaseActivity {
    TextView tv_ncrNumber, tv_title, tv_description, tv_root_cause, tv_description_of_corrective_action,
            tv_action_to_prevent_recurrence, tv_obs_remarks, tv_reviewer_one, tv_reviewer_two, tv_date_time;
    RecyclerView recyclerView_creator, recyclerView_checker, recyclerView_maker, recyclerView_file_path;
    TextInputEditText reviewer_remarks_tet;
    ImageView capturepicture;
    Button submitBtn;
    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    BottomSheetMaterialDialog imageDialog;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    NCRStatusModel ncrStatusModel;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    /**
     * Starts empty and is replaced by the "BASE_URL" extra when present; the request address is
     * built on it.
     */
    String BASE_URL = "";
    String projectId = "";
    /**
     * Images waiting to upload. It grows in step with arrFilePath, one entry each per accepted
     * image, and nothing here removes entries.
     */
    ArrayList<Base64ImgModel> arr_image_string = new ArrayList<>();
    /**
     * Paths shown as previews; the strip's adapter is rebuilt from this list after each new image.
     */
    ArrayList<String> arrFilePath = new ArrayList<>();
    /**
     * file_path and outFile carry the camera's target file from permissions to onActivityResult,
     * because the camera writes the photo there and returns no path.
     */
    String file_path = "";
    File outFile;
    /**
     * Request code for the file picker. 3300 is the camera's code, and 3200 and 3100 are
     * permission requests.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_update_ncr_by_reviewer, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("NCR Reviewer");

        // Cancelable, so the back key can close it while the request keeps running.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            ncrStatusModel = (NCRStatusModel) bundle.getSerializable("ncrModel");
            // projectId is taken from the project extra here because getParams sends it with the
            // submission.
            projectId = projects.getProjectId();
        }

        baseLayout = findViewById(R.id.baseLayout);
        tv_ncrNumber = findViewById(R.id.tv_ncr_number);
        tv_title = findViewById(R.id.tv_title);
        tv_description = findViewById(R.id.tv_description);
        tv_root_cause = findViewById(R.id.tv_root_cause);
        tv_description_of_corrective_action = findViewById(R.id.tv_description_of_corrective_action);
        tv_action_to_prevent_recurrence = findViewById(R.id.tv_action_to_prevent_recurrence);
        tv_obs_remarks = findViewById(R.id.tv_obs_remarks);
        tv_reviewer_one = findViewById(R.id.tv_reviewer_one);
        tv_reviewer_two = findViewById(R.id.tv_reviewer_two);
        tv_date_time = findViewById(R.id.tv_date_time);
        recyclerView_creator = findViewById(R.id.recyclerView_creator);
        recyclerView_checker = findViewById(R.id.recyclerView_checker);
        recyclerView_maker = findViewById(R.id.recyclerView_maker);
        recyclerView_file_path = findViewById(R.id.recyclerView_file_path);
        // All four strips scroll horizontally; recyclerView_file_path shows the reviewer's own
        // images as they are added.
        for (RecyclerView recyclerView : new RecyclerView[]{recyclerView_creator, recyclerView_checker, recyclerView_maker, recyclerView_file_path}) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        reviewer_remarks_tet = findViewById(R.id.reviewer_remarks_tet);
        capturepicture = findViewById(R.id.capturepicture);
        submitBtn = findViewById(R.id.submit_btn);
        // setData reads ncrStatusModel, so it must run after the extras are read.
        setData();

        // "Click" takes a photo and "Select" picks a file. Each closes the sheet once permissions
        // returns, whether it asked for permissions or started the next screen.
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
        capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remarks are the only required input. With no images, an empty JSON array is
                // sent.
                if (reviewer_remarks_tet.getText().toString().trim().isEmpty()) {
                    snackbar = Snackbar.make(baseLayout, "Reviewer Remarks Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                } else {
                    submitData();
                }
            }
        });
    }

    /**
     * Copies the NCR's text fields into the views and sets a FilePathAdapter on each image strip
     * whose list is not null. A strip with a null list gets no adapter and stays empty.
     */
    private void setData() {
        // Shows the current device time, not a time from the NCR, in
        // Constants.readDateFormatwithoutSecond.
        tv_date_time.setText(Constants.readDateFormatwithoutSecond.format(new Date()));
        tv_ncrNumber.setText(ncrStatusModel.getNcrNumber());
        tv_title.setText(ncrStatusModel.getFldNcrTitle());
        tv_description.setText(ncrStatusModel.getFldNcrDescription());
        tv_root_cause.setText(ncrStatusModel.getFldNcrRootCause());
        tv_description_of_corrective_action.setText(ncrStatusModel.getFldNcrActionTakenDesc());
        tv_action_to_prevent_recurrence.setText(ncrStatusModel.getFldNcrActionToPreventRecurrence());
        tv_obs_remarks.setText(ncrStatusModel.getFldNcrObsRemark());
        tv_reviewer_one.setText(ncrStatusModel.getFldReviwer1Name());
        tv_reviewer_two.setText(ncrStatusModel.getFldReviwer2Name());
        if (ncrStatusModel.getCreaterImage() != null) {
            recyclerView_creator.setAdapter(new FilePathAdapter(this, ncrStatusModel.getCreaterImage()));
        }
        if (ncrStatusModel.getCheckerImage() != null) {
            recyclerView_checker.setAdapter(new FilePathAdapter(this, ncrStatusModel.getCheckerImage()));
        }
        if (ncrStatusModel.getMakerImage() != null) {
            recyclerView_maker.setAdapter(new FilePathAdapter(this, ncrStatusModel.getMakerImage()));
        }
    }

    private void submitData() {
        // Built once, before the request, from the images collected so far; getParams later sends
        // this snapshot.
        final JSONArray imgJsonArray = new JSONArray();
        for (Base64ImgModel img : arr_image_string) {
            JSONObject object = new JSONObject();
            try {
                object.put("file", img.getBase_64());
                // The upload name is the employee id, then what Constants.getCurrentDateTime
                // returns for "yyyyMMddHHmmss", then the original file name. For employee id "42"
                // and "a.jpg" it is "42" + that stamp + "a.jpg".
                object.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + img.getFile_name());
                imgJsonArray.put(object);
            } catch (JSONException e) {
                // An image whose fields cannot be put is printed and left out of the array; the
                // rest are still sent.
                e.printStackTrace();
            }
        }
        final String url = BASE_URL + "updateNcrByReviewer";
        loadingDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(url);
                    // The dialog is dismissed before parsing, so it closes even if the body is not
                    // JSON.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a status of "success", in any case, counts as success. Any other status
                    // shows the raw response body in the snackbar.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        Toast.makeText(UpdateNcrByReviewer.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(UpdateNcrByReviewer.this, NCRHomeActivity.class);
                        // CLEAR_TOP removes any screens above an existing NCRHomeActivity in the
                        // task; the rebuilt extras carry the session values to it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishes this screen as well, so back does not return to the submitted
                        // review.
                        finish();
                    } else {
                        snackbar = Snackbar.make(baseLayout, response, Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // A parse failure, such as a body that is not JSON or one without a "status"
                    // key, lands here with the dialog already closed.
                    snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        }) {
            // Sent as form fields of the POST. multipleAttachement carries the JSON array as text,
            // and the remarks are trimmed the same way as in the blank check on the button.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("projectId", projectId);
                params.put("ncrTransId", ncrStatusModel.getFldNcrTranId());
                params.put("remarks", reviewer_remarks_tet.getText().toString().trim());
                params.put("createdBy", users.getEmployee_id());
                params.put("multipleAttachement", imgJsonArray.toString());
                return params;
            }
        };
        // A 180000 ms timeout and zero retries, so a slow server gets three minutes and Volley
        // sends the POST at most once.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(postRequest);
        queue.getCache().clear();
    }

    /**
     * Value 1 takes the camera path and any other value takes the file-picker path. Each path
     * either requests what is missing and returns, or starts the screen whose result
     * onActivityResult handles.
     */
    private void permissions(int i) {
        if (i == 1) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // storage-write and camera are granted. 0 + 0 goes on to the camera, while 0 + -1 or
            // -1 + -1 asks for permissions.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // This branch only requests permissions and returns without starting the camera.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
                // The photo is named by the "yyyyMMddHHmmss" pattern plus ".jpg", inside the
                // BaseProductAllImage folder of the public Pictures directory.
                file_path = path.getPath() + File.separator + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                outFile = new File(file_path);
                // The folder and an empty file are made before the location is handed to the
                // camera; a failed create is only printed.
                if (!outFile.exists()) {
                    outFile.getParentFile().mkdirs();
                    try {
                        outFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The authority is the package name plus ".provider", which must match a declared
                // FileProvider. The camera receives a content URI rather than the file path.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile));
                startActivityForResult(takePictureIntent, 3300);
            }
        } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
        } else {
            // The picker returns its choice in the "result_file_path" extra, which
            // onActivityResult reads.
            new MaterialFilePicker().withActivity(this).withCloseMenu(true).withHiddenFiles(true)
                    .withRequestCode(FILE_PICKER_REQUEST_CODE).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = null;
        String picked = null;
        // Only a successful picker or camera result sets a file. A cancelled result or any other
        // request code leaves it null, and the method returns.
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            picked = data.getStringExtra("result_file_path");
            file = picked == null ? null : new File(picked);
        } else if (requestCode == 3300 && resultCode == RESULT_OK) {
            // For the camera, the photo is in the file prepared before launch, so the saved path
            // and file are used instead of the returned Intent.
            picked = file_path;
            file = outFile;
        }
        // A path that no longer exists is ignored as well.
        if (file == null || !file.exists()) {
            return;
        }
        try {
            // Compressor decodes the file into a compressed bitmap; if that gives null, nothing is
            // added.
            Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 is ignored, and the encoded size
                // depends only on the bitmap.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Base64ImgModel imgModel = new Base64ImgModel();
                // NO_WRAP leaves out line breaks, so the Base64 text goes into the JSON "file"
                // field as one unbroken string.
                imgModel.setBase_64(Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP));
                imgModel.setFile_name(file.getName());
                // Both lists are appended together and only here, so index i of arr_image_string
                // and index i of arrFilePath describe the same image.
                arr_image_string.add(imgModel);
                arrFilePath.add(picked);
                // A new adapter over the whole path list redraws the preview strip with the added
                // image.
                recyclerView_file_path.setAdapter(new FilePathAdapter(this, arrFilePath));
            }
        } catch (OutOfMemoryError e) {
            // A bitmap too large for memory is dropped with a toast, and neither list changes.
            Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
