/*
 * Shows a submitted EHS awareness program for approval and sends the approver's cost, remarks,
 * status and attachments to the server. onCreate reads the program, project, user and base URL
 * from the intent extras. initialize fills the read-only detail rows and the status dropdown. The
 * bottom sheet's three choices go through permissions to the document picker, camera or gallery.
 * onActivityResult turns each chosen file into a Base64 entry in arr_image_string and a path in
 * arrFilePath, then redraws the attachment list. submit_button validates the input, posts
 * everything with Volley and, on success, opens the notification screen or the dashboard.
 */
package com.nortavex;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.nortavex.Models.EHSAwarenessModel;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EHSAwarenessApprovalActivity extends BaseActivity
{
    /**
     * The first three rows belong to the attachment bottom sheet built in onCreate. The other four
     * are detail rows that initialize hides when the matching model value is null or blank.
     */
    LinearLayout ll_camera, ll_gallery, ll_documents, ll_program_type, ll_event_description, ll_cost_proposed, ll_remarks;
    /**
     * recycler_view_create_img lists the creator's attachments taken from the model, and
     * recycler_view lists the files added on this screen.
     */
    RecyclerView recycler_view_create_img, recycler_view;
    AutoCompleteTextView status_auto;
    /**
     * Holds the two status choices built by setStatus, Approve with id "1" and Reject with id "2".
     */
    ArrayList<EHSStatusModel> ehsStatusModelArrayList;
    /**
     * One Base64 payload with its file name for each attachment added in onActivityResult, in the
     * order added. Each success branch appends here and to arrFilePath together, so the two lists
     * stay the same length.
     */
    private ArrayList<Base64ImgModel> arr_image_string;
    ArrayList<String> arrFilePath;
    FilePathAdapter filePathAdapter;
    ImageView camera;
    Button submit_btn;
    /**
     * outFile is the camera target created before capture and read back when the result arrives;
     * file is the last document chosen in the picker.
     */
    File outFile, file;
    /**
     * file_string holds the latest encoded attachment, file_path is the camera photo path, and
     * CREATE_URL is rebuilt from BASE_URL on every submit.
     */
    String file_string = "", file_path = "", CREATE_URL = "", BASE_URL = "";
    // Request code for the document picker
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    TextInputEditText remarks_tet, cost_proposed_by_pm_tet;
    TextView remarks_txt, cost_proposed_txt, event_description_txt, program_type_txt;
    ArrayList<Projects> projectList;
    EHSAwarenessModel ehsAwarenessModel;
    Projects projects;
    Users users;
    Permission permission;
    BottomSheetDialog fileDialog;
    /**
     * projectId comes from the notification extras or from projects; androidUrl is only set on the
     * notification route and is passed back on success.
     */
    private String projectId = "", androidUrl = "";
    /**
     * Set only when an item is picked from the status dropdown, so typed text alone leaves it
     * empty and submit_button refuses to post.
     */
    String status_id = "";
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The screen's layout is added at index 0 of the drawer layout from BaseActivity, not set
        // with setContentView, so the base activity's drawer and title stay in place.
        View contentView = inflater.inflate(R.layout.activity_ehs_awareness_approval, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText(getResources().getString(R.string.ehs_awareness));
        Bundle b = getIntent().getExtras();
        if (b != null)
        {
            // Keeps the empty default when the extra is absent, and every request URL is later
            // built by appending an endpoint name to this value.
            BASE_URL = b.getString("BASE_URL", BASE_URL);
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            ehsAwarenessModel = (EHSAwarenessModel) b.getSerializable("data");
            // The project list is only carried through to the next screen's extras on success;
            // this screen does not read it otherwise.
            projectList = (ArrayList) b.getSerializable("projectlist");
            permission = (Permission) b.getSerializable("permission");
            // A non-null fromNotification extra marks the notification route, where the project id
            // and return URL arrive as plain strings instead of a Projects object.
            if (b.getString("fromNotification") != null)
            {
                projectId = b.getString("projectId");
                androidUrl = b.getString("androidUrl");
            }
            else
            {
                // On the normal route the Projects extra must be present, because its id is read
                // directly here.
                projectId = projects.getProjectId();
            }
        }
        // initialize must run before the listeners below, because it assigns submit_btn and
        // camera.
        initialize();
        submit_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submit_button();
            }
        });

        // One bottom sheet is built once and reused; the camera icon only shows it, and each row
        // dismisses it before starting its own flow.
        fileDialog = new BottomSheetDialog(this);
        View sheetView2 = getLayoutInflater().inflate(R.layout.filter_bottom_info_file_upload, null);
        ll_documents = sheetView2.findViewById(R.id.ll_documents);
        ll_camera = sheetView2.findViewById(R.id.ll_camera);
        ll_gallery = sheetView2.findViewById(R.id.ll_gallery);
        // The payload list is created here, after initialize, and is only filled by
        // onActivityResult.
        arr_image_string = new ArrayList<>();
        fileDialog.setContentView(sheetView2);

        ll_documents.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (fileDialog != null && fileDialog.isShowing())
                {
                    fileDialog.dismiss();
                }
                // Code 0 selects the document picker in permissions.
                permissions(0);
            }
        });

        ll_camera.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (fileDialog != null && fileDialog.isShowing())
                {
                    fileDialog.dismiss();
                }
                // Code 1 selects the camera capture in permissions.
                permissions(1);
            }
        });

        ll_gallery.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (fileDialog != null && fileDialog.isShowing())
                {
                    fileDialog.dismiss();
                }
                // Code 2, like any value other than 0 or 1, selects the gallery picker in
                // permissions.
                permissions(2);
            }
        });

        camera.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fileDialog.show();
            }
        });
    }

    /**
     * Reads both inputs at click time, checks cost first and status second, and shows only the
     * first failure. When both pass, it posts one form request whose listeners report the outcome.
     */
    private void submit_button()
    {
        String cost_proposed = cost_proposed_by_pm_tet.getText().toString();
        String remarks = remarks_tet.getText().toString();
        // Cost Proposed by Project Manager
        if (cost_proposed == null || cost_proposed.trim().isEmpty())
        {
            Snackbar snackbar = Snackbar.make(baseLayout, "Cost Proposed by Project Manager Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }
        // Status
        else if (status_id == null || status_id.trim().isEmpty() || status_auto.getText().toString() == null || status_auto.getText().toString().trim().isEmpty())
        {
            Snackbar snackbar = Snackbar.make(baseLayout, "Status Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }
        else
        {
            // Every collected attachment becomes one object with file and fileName keys. An empty
            // list sends "[]" as multipleAttachement.
            JSONArray ImgjsonArray = new JSONArray();
            for (int i = 0; i < arr_image_string.size(); i++)
            {
                JSONObject object = new JSONObject();
                try
                {
                    object.put("file", arr_image_string.get(i).getBase_64());
                    // The sent name is the employee id, then the current time as
                    // Constants.getCurrentDateTime formats it for a yyyyMMddHHmmss pattern, then
                    // the local name. For example, employee E7 with photo.jpg gives E7, fourteen
                    // time digits, then photo.jpg.
                    object.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + arr_image_string.get(i).getFile_name());
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                ImgjsonArray.put(object);
            }
            // The approval endpoint name is appended to the base URL from the extras.
            CREATE_URL = BASE_URL +"approvalEhsProgram";
            // The loading dialog shown here is dismissed on every path through the success,
            // parse-error and error listeners below.
            loadingDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>()
            {
                @Override
                public void onResponse(String response)
                {
                    try
                    {
                        Log.e(TAG, "resP_code=" + response);
                        System.out.println(CREATE_URL);
                        loadingDialog.dismiss();
                        JSONObject obj = new JSONObject(response);
                        // The reply must be JSON with a status field. A missing field or non-JSON
                        // text throws and lands in the catch below, which shows the generic error.
                        if (obj.getString("status").equalsIgnoreCase("success"))
                        {
                            // Success all activity completed
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Intent intent = null;
                            Bundle b = getIntent().getExtras();
                            Bundle bundle = new Bundle();
                            if (b != null)
                            {
                                // The notification route returns to NotificationReceivedActivity
                                // with the project id and return URL. The normal route goes back
                                // to the dashboard, whose CLEAR_TOP flag removes any activities
                                // above an existing dashboard instance.
                                if (b.getString("fromNotification") != null)
                                {
                                    intent = new Intent(EHSAwarenessApprovalActivity.this, NotificationReceivedActivity.class);
                                    bundle.putString("projectId", projectId);
                                    bundle.putString("androidUrl", androidUrl);
                                }
                                else
                                {
                                    intent = new Intent(EHSAwarenessApprovalActivity.this, EHSAwarenessDashboardActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // These extras are added for both targets, so either screen can
                            // rebuild its own state from them.
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            Toast.makeText(EHSAwarenessApprovalActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // The server answered but not with success, so the screen stays open
                            // and keeps the entered values for another try.
                            snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }
                    catch (Exception e)
                    {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network failures, timeouts and HTTP error codes arrive here; the entered
                    // data stays on screen.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            })
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError
                {
                    Map<String, String> params = new HashMap<>();
                    params.put("ehsProgramPart1Id", ehsAwarenessModel.getEhs_program_part1_id());
                    params.put("remarks", remarks);
                    params.put("costProposed", cost_proposed);
                    params.put("status", status_id);
                    // The approver's employee id goes in createrBy, while notificationCreatedBy
                    // below carries the program creator from the model.
                    params.put("createrBy", users.getEmployee_id());
                    // projectId was set in onCreate, from the separate string on the notification
                    // route and from projects otherwise.
                    params.put("projectId", projectId);
                    params.put("notificationCreatedBy", ehsAwarenessModel.getCreated_by());
                    // The attachments are sent as one JSON array string inside a single form
                    // field.
                    params.put("multipleAttachement", ImgjsonArray.toString());
                    System.out.println("Update PARAMS:::::::"+params.toString());
                    return params;
                }
            };
            // The timeout is 18000 ms with zero retries, so a slow approval is not posted a second
            // time; the backoff multiplier has no effect without retries.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A new request queue is created for each submit, and its cache is cleared right after
            // the request is queued.
            RequestQueue queue = Volley.newRequestQueue(this);
            queue.add(stringRequest);
            queue.getCache().clear();
        }
    }

    // Permission implementation
    private void permissions(int value)
    {
        if (value == 1)
        {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals
            // PERMISSION_GRANTED only when both the storage and camera permissions are granted.
            // For example, a granted camera with denied storage gives -1, and the request is
            // shown.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED)
            {
                // The request also asks for READ_EXTERNAL_STORAGE, although only write storage and
                // camera are checked above.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            }
            else
            {
                dispatchTakePictureIntent2();
            }
        }
        else if (value == 0)
        {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                // Documents and the gallery both check only read storage and share request code
                // 3100.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            }
            else
            {
                dispatchSelectPictureIntentForDocument();
            }
        }
        else
        {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            }
            else
            {
                dispatchSelectPictureIntent();
            }
        }
    }

    // Image pick from gallery intent
    private void dispatchSelectPictureIntent()
    {
        Intent getImageFromGalleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        getImageFromGalleryIntent.setType("image/*");
        getImageFromGalleryIntent.putExtra("return-data", true);
        startActivityForResult(getImageFromGalleryIntent, 3000);
    }

    /**
     * The picker returns its choice under FILE_PICKER_REQUEST_CODE as the result_file_path extra,
     * which onActivityResult reads as a plain file path.
     */
    private void dispatchSelectPictureIntentForDocument()
    {
        new MaterialFilePicker()
                .withActivity(this)
                .withCloseMenu(true)
                .withHiddenFiles(true) // Show hidden files and folders
                .withRequestCode(FILE_PICKER_REQUEST_CODE)
                .start();
    }

    // image capture from camera
    private void dispatchTakePictureIntent2()
    {
        Intent getImageFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // The photo name is the current time as fourteen digits in yyyyMMddHHmmss form, so two
        // captures in the same second map to the same path.
        String file_name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = directory.getPath() + File.separator + file_name + ".jpg";
        outFile = new File(file_path);
        // The parent folder and an empty file are created up front, so the content URI below
        // points at an existing file.
        if (!outFile.exists())
        {
            outFile.getParentFile().mkdirs();
            try
            {
                outFile.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        String file_name_path = outFile.toString();
        // The camera app gets a FileProvider content URI instead of a raw file path. The authority
        // is the package name plus ".provider" and must match a provider declared for the app, or
        // getUriForFile throws.
        getImageFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(getImageFromCameraIntent, 3300);
    }

    /**
     * Fills the status dropdown with two fixed choices and records the picked id in status_id,
     * which submit_button sends as the status parameter.
     */
    private void setStatus()
    {
        ehsStatusModelArrayList = new ArrayList<>();
        // Approve
        EHSStatusModel ehsStatusModel1 = new EHSStatusModel();
        ehsStatusModel1.setName(getResources().getString(R.string.approve));
        ehsStatusModel1.setId("1");
        ehsStatusModelArrayList.add(ehsStatusModel1);
        // Reject
        EHSStatusModel ehsStatusModel2 = new EHSStatusModel();
        ehsStatusModel2.setName(getResources().getString(R.string.reject));
        ehsStatusModel2.setId("2");
        ehsStatusModelArrayList.add(ehsStatusModel2);
        // Status adapter
        ArrayAdapter<EHSStatusModel> adapter = new ArrayAdapter<>(this, R.layout.autocomplete_custom, ehsStatusModelArrayList);
        // With a threshold of 1, suggestions appear after the first typed character; picking an
        // item fires the listener below.
        status_auto.setThreshold(1);
        status_auto.setAdapter(adapter);
        // Items on click
        status_auto.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                // The item is read from the adapter view at the tapped position, so the id matches
                // the shown label even when the list is filtered by typed text.
                EHSStatusModel ehsStatusModel = (EHSStatusModel) adapterView.getItemAtPosition(position);
                status_id = ehsStatusModel.getId();
            }
        });
    }

    /**
     * Binds the views, shows the creator's attachments and the four detail rows from the model,
     * then builds the status choices. Nothing from the model is shown when the data extra is
     * missing.
     */
    private void initialize()
    {
        status_auto = findViewById(R.id.status_auto);// Status
        status_auto.setThreshold(1);
        recycler_view_create_img = findViewById(R.id.recycler_view_create_img);
        recycler_view_create_img.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        ll_program_type = findViewById(R.id.ll_program_type);// Program Type
        ll_event_description = findViewById(R.id.ll_event_description);// Event Desc
        ll_cost_proposed = findViewById(R.id.ll_cost_proposed);// Cost Proposed by PM
        ll_remarks = findViewById(R.id.ll_remarks);// Remarks
        // Text views
        remarks_txt = findViewById(R.id.remarks_txt);// Remarks
        cost_proposed_txt = findViewById(R.id.cost_proposed_txt);// Cost Proposed by Project Manager
        event_description_txt = findViewById(R.id.event_description_txt);// Event Desc
        program_type_txt = findViewById(R.id.program_type_txt);// Type Of Program

        submit_btn = findViewById(R.id.submit_btn);// Submit Button
        arrFilePath = new ArrayList<>();
        camera = findViewById(R.id.capturepicture);// Camera click
        // Text Input Edit Texts
        remarks_tet = findViewById(R.id.remarks_tet);// Remarks
        recycler_view = findViewById(R.id.recycler_view);// recycler view image
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cost_proposed_by_pm_tet = findViewById(R.id.cost_proposed_by_pm_tet);// Cost Proposed by PM
        // Show the submitted program details
        if (ehsAwarenessModel != null)
        {
            // This local adapter only shows the creator's files, and the filePathAdapter field
            // stays free for files added on this screen.
            FilePathAdapter filePathAdapter = new FilePathAdapter(this, ehsAwarenessModel.getArrCreatorImg());
            recycler_view_create_img.setAdapter(filePathAdapter);
            // Type of Program
            if (ehsAwarenessModel.getEhs_program_type_master_name() == null || ehsAwarenessModel.getEhs_program_type_master_name().trim().isEmpty())
            {
                ll_program_type.setVisibility(View.GONE);
            }
            else
            {
                ll_program_type.setVisibility(View.VISIBLE);
                program_type_txt.setText(ehsAwarenessModel.getEhs_program_type_master_name());
            }
            // Event Description
            if (ehsAwarenessModel.getEvent_desc() == null || ehsAwarenessModel.getEvent_desc().trim().isEmpty())
            {
                ll_event_description.setVisibility(View.GONE);
            }
            else
            {
                ll_event_description.setVisibility(View.VISIBLE);
                event_description_txt.setText(ehsAwarenessModel.getEvent_desc());
            }
            // Cost Proposed
            if (ehsAwarenessModel.getCost_proposed() == null || ehsAwarenessModel.getCost_proposed().trim().isEmpty())
            {
                ll_cost_proposed.setVisibility(View.GONE);
            }
            else
            {
                ll_cost_proposed.setVisibility(View.VISIBLE);
                cost_proposed_txt.setText(ehsAwarenessModel.getCost_proposed());
            }
            // Remarks
            if (ehsAwarenessModel.getRemarks() == null || ehsAwarenessModel.getRemarks().trim().isEmpty())
            {
                ll_remarks.setVisibility(View.GONE);
            }
            else
            {
                ll_remarks.setVisibility(View.VISIBLE);
                remarks_txt.setText(ehsAwarenessModel.getRemarks());
            }
        }
        // setStatus runs last because it needs status_auto, which is found at the top of this
        // method.
        setStatus();
    }

    // Activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3300 && resultCode == RESULT_OK)
        {
            loadingDialog.show();
            // The Handler is created on the main thread, so compression runs there 3000 ms later
            // while the loading dialog is shown.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // The photo is read back from outFile, the same file the camera wrote to,
                        // and compressed into a bitmap.
                        Bitmap compressedImageBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        Log.e(TAG, "file_name=" + outFile.getName());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (compressedImageBitmap != null)
                        {
                            // PNG is lossless and ignores the quality value of 100, and NO_WRAP
                            // keeps the Base64 text free of line breaks for the JSON body.
                            compressedImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] byteArrayImage = baos.toByteArray();
                            file_string = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(file_string);
                            base64ImgModel.setFile_name(outFile.getName());
                            arr_image_string.add(base64ImgModel);
                            arrFilePath.add(file_path);
                            recycler_view.setVisibility(View.VISIBLE);
                            // A fresh adapter over the whole path list is set after each addition,
                            // so the list shows every file added so far.
                            filePathAdapter = new FilePathAdapter(EHSAwarenessApprovalActivity.this, arrFilePath);
                            recycler_view.setAdapter(filePathAdapter);
                            if (loadingDialog != null)
                            {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }
                    }
                    catch (OutOfMemoryError e)
                    {
                        if (loadingDialog != null)
                        {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e)
                    {
                        if (loadingDialog != null)
                        {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }
        else if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK)
        {
            // This local path shadows the camera field, so the picked document's own path is what
            // goes into arrFilePath.
            String file_path = data.getStringExtra("result_file_path");
            if (file_path != null)
            {
                file = new File(file_path);
                if (file.exists())
                {
                    try
                    {
                        Log.e(TAG, "file_path=" + file_path);
                        // Only png, jpg and jpeg files are compressed, and matching ignores case.
                        // Any other document is encoded as it is on disk.
                        if (Constants.getExt(file_path).equalsIgnoreCase("png") || Constants.getExt(file_path).equalsIgnoreCase("jpg") ||
                                Constants.getExt(file_path).equalsIgnoreCase("jpeg"))
                        {
                            file = Compressor.getDefault(getApplicationContext()).compressToFile(file);
                        }
                        file_string = Constants.encodeFileToBase64Binary(file);
                        Base64ImgModel base64ImgModel = new Base64ImgModel();
                        base64ImgModel.setBase_64(file_string);
                        // The name is taken from the file after compression, since compressToFile
                        // returns a new File object.
                        base64ImgModel.setFile_name(file.getName());
                        arr_image_string.add(base64ImgModel);
                        arrFilePath.add(file_path);
                        recycler_view.setVisibility(View.VISIBLE);
                        filePathAdapter = new FilePathAdapter(this, arrFilePath);
                        recycler_view.setAdapter(filePathAdapter);
                    }
                    catch (OutOfMemoryError e)
                    {
                        if (loadingDialog != null)
                        {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e)
                    {
                        if (loadingDialog != null)
                        {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        e.printStackTrace();
                    }
                }
            }
        }
        else if (requestCode == 3000 && resultCode == RESULT_OK)
        {
            if (data != null)
            {
                // The gallery returns a content URI, and a file path is needed for Compressor.
                Uri returnUri = data.getData();
                Cursor returnCursor = getContentResolver().query(returnUri, null, null, null, null);
                String filePath = null;
                if (returnCursor == null)
                {
                    // Without a cursor, the URI's own path is used as the file path.
                    filePath = returnUri != null ? returnUri.getPath() : null;
                }
                else
                {
                    // The DATA column is read from the first row. An empty cursor or a missing
                    // column leaves the path null, and the image is skipped.
                    if (returnCursor.moveToFirst()) {
                        // The DATA column holds the file path in the media store row.
                        int idx = returnCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (idx >= 0) {
                            filePath = returnCursor.getString(idx);
                        }
                    }
                }
                // When no path could be resolved, the pick is ignored and neither list changes.
                if (!TextUtils.isEmpty(filePath))
                {
                    File file = new File(filePath);
                    // A missing file is only logged. Compression is still tried, and its failure
                    // is caught below without adding an entry.
                    if (file.exists()) {
                        Log.e("FileExist", "Files exists!!");
                    } else {
                        Log.e("FileExist", "Files doesn't exist!!");
                    }
                    try
                    {
                        Bitmap compressedImageBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (compressedImageBitmap != null)
                        {
                            // The gallery image is encoded the same way as a camera photo, as a
                            // lossless PNG in unwrapped Base64.
                            compressedImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] byteArrayImage = baos.toByteArray();
                            file_string = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(file_string);
                            base64ImgModel.setFile_name(file.getName());
                            arr_image_string.add(base64ImgModel);
                            // The resolved path, not the URI, goes into arrFilePath for the
                            // preview list.
                            arrFilePath.add(filePath);
                            recycler_view.setVisibility(View.VISIBLE);
                            filePathAdapter = new FilePathAdapter(this, arrFilePath);
                            recycler_view.setAdapter(filePathAdapter);
                        }
                    }
                    catch (OutOfMemoryError e)
                    {
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
