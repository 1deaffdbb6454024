/*
 * Collects a scout feedback form for one project and sends it to the server, or stores it locally
 * when there is no connection. At creation the activity takes a connectivity snapshot. Online,
 * getMasterdata loads the EHS incharge, the project manager and the scout rows, caches them, and
 * then chains getAreaorLocationOfSite for the location spinner. Offline, showofflineData reads the
 * same data back from the cache. Submitting checks that every row has a rating and that a location
 * is chosen, then posts to createSecoundryScout or writes a header row plus part B rows to the
 * database; syncOfflineData uploads those stored records one after another the next time the
 * screen opens online. Images are attached to one row at a time: the adapter calls
 * getImageCameraDialog2 first, which sets pos and scoutFeedbackModel, and onActivityResult later
 * writes the encoded image into that model.
 */
package com.nortavex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.droidnet.DroidListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.ScoutCreateModel;
import com.nortavex.Models.ScoutEhsInchargeModel;
import com.nortavex.Models.ScoutPartBModel;
import com.nortavex.Models.ScoutProjectManagerModel;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The overridden callbacks getPos, getName, getChildAndGrpPos and onInternetConnectivityChanged
 * come from the two implemented interfaces. Of these, only getChildAndGrpPos and
 * onInternetConnectivityChanged have bodies. The adapter is built with this activity as its
 * listener, so row and image events come back here.
 */
public class ScoutFeedbackCreateKptl extends BaseActivity implements OnItemClickListener,DroidListener {
    private String TAG = getClass().getSimpleName();
    /**
     * Rebuilt as BASE_URL plus createSecoundryScout right before each POST. It is a field rather
     * than a local so the response listeners can log it.
     */
    private String CREATE_URL = "";
    CoordinatorLayout baseLayout;
    TextInputLayout area_or_location_of_site_for_others_textInput;
    /**
     * Filled either from the first projectManager and ehsManagerAL entries of the master list or
     * from the cached rows. They stay empty strings when neither source has a row, and are sent as
     * projectManagerEmpId and ehsInchargeEmpId.
     */
    String pmEmpId = "";
    String ehsEmpId = "";
    String sel_project_name = "";
    TextView tv_purpose_of_visit, tv_reported_by, tv_date_time, tv_project_manager, tv_ehs_incharge;
    RecyclerView recyclerView;
    LinearLayout ll_purpose_of_visit;
    ScoutFeedbackAdapter scoutFeedbackAdapter;
    Button submit_btn;
    Snackbar snackbar;
    Dialog loadingDialog;
    List<ScoutProjectManagerModel> scoutProjectManagerModelList;
    List<ScoutEhsInchargeModel> scoutEhsInchargeModelList;
    /**
     * Backing list of the location spinner. Online it starts with a placeholder whose name and id
     * are both Constants.select. Offline it holds the cached areas with that placeholder appended
     * at the end.
     */
    ArrayList<FieldArea> fieldareaList;
    /**
     * Rows the user rates, one per scout area. getMasterdata appends to this list without clearing
     * it, and showofflineData replaces it with the cached rows.
     */
    ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList;
    Spinner area_location_of_site_spinner;
    ArrayList<File> fileArrayList;
    ArrayList<String> arrempName;
    /**
     * Every Base64 image produced by camera or gallery on this screen, across all rows; each row
     * keeps its own copy in its model.
     */
    ArrayList<String> arr_image_string;
    DataBase dataBase;
    String pmEmpName = "";
    String pmUserName = "";
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    /**
     * Decides both the loading path at creation and the submit path. It is refreshed in onCreate,
     * onResume and onInternetConnectivityChanged. When there is no active network it keeps its
     * previous value, which starts as false.
     */
    private boolean isConnected = false;
    String ehsName = "";
    String ehsUserName = "";
    Permission permission;
    String projectId = "";
    String androidUrl = "";
    /**
     * Row index and model that the next image belongs to. Both are set together in
     * getImageCameraDialog2 and read only when a camera or gallery result arrives, so they must be
     * set before the picker opens.
     */
    int pos;
    ScoutFeedbackModel scoutFeedbackModel;
    String current_date_time = "";
    LinearLayout imageThumbLayout;
    /**
     * Target file of the most recent camera capture, set in dispatchTakePictureIntent2. The
     * capture result reads it back, so a second capture started before the first result is
     * processed would overwrite it.
     */
    File outFile;
    String file_path = "";
    BottomSheetMaterialDialog imageDialog;
    String BASE_URL = "";
    /**
     * Id and name of the spinner's current FieldArea, written by the selection listener. With the
     * placeholder selected, the id equals Constants.select.
     */
    String area_or_location_of_Site_id = "", status = "";
    String area_or_location_of_Site_name = "";
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Last Base64 string produced. syncOfflineData clears it at the start of each part B row and
     * the image results overwrite it with each new image.
     */
    String image_string = "";
    String sel_bu_id = "";
    /**
     * Project id from the intent extras. It is used in both master-data URLs, as projectId in the
     * online POST and as the project of an offline record.
     */
    String sel_projectid = "";
    ArrayList<Bitmap> bitmapList;
    ArrayList<ScoutFeedbackModel> bitmapArrayListNew;
    /**
     * Builds the form inside the base layout, reads the caller's extras, loads data for the
     * current connectivity and prepares the image picker. The extras must carry users, because the
     * reported-by label is built from it without a check. When fromNotification is absent,
     * projects must also be present, since the project id is taken from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.scout_feedback_create, null, false);
        // The inflated form is added as the first child of mDrawerLayout, with index 0, so it
        // comes before the views that layout already holds.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("SCOUT Form");

        // One-time connectivity snapshot taken before any loading, because checkDataConnection and
        // the offline sync below both branch on it. With no active network getActiveNetworkInfo
        // returns null and isConnected stays false, which selects the cached data.
        ConnectivityManager cM = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cM.getActiveNetworkInfo();
        if (nInfo != null) {
            isConnected = nInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
        recyclerView = findViewById(R.id.recycler_view);
        loadingDialog = new Dialog(ScoutFeedbackCreateKptl.this);
        scoutProjectManagerModelList = new ArrayList<>();
        ll_purpose_of_visit = findViewById(R.id.ll_purpose_of_visit);
        submit_btn = findViewById(R.id.submit_btn);
        dataBase = DataBase.getDatabase(getApplicationContext());
        tv_purpose_of_visit = findViewById(R.id.tv_purpose_of_visit);
        tv_reported_by = findViewById(R.id.tv_reported_by);
        tv_date_time = findViewById(R.id.tv_date_time);
        tv_project_manager = findViewById(R.id.tv_project_manager);
        tv_ehs_incharge = findViewById(R.id.tv_ehs_incharge);
        area_or_location_of_site_for_others_textInput = findViewById(R.id.area_or_location_of_site_for_others_textInput);
        loadingDialog.setCancelable(true);
        baseLayout = findViewById(R.id.baseLayout);
        area_location_of_site_spinner = findViewById(R.id.area_location_of_site_spinner);
        // Copies the chosen FieldArea's id and name into fields so submit and offline storage can
        // use them without reading the spinner again. Setting an adapter normally selects position
        // 0, so online the fields start with the placeholder's Constants.select values.
        area_location_of_site_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FieldArea label = (FieldArea) parent.getItemAtPosition(position);
                String code = label.getTower_id();
                area_or_location_of_Site_id = code;
                area_or_location_of_Site_name = label.getTower_name();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The loading dialog uses a custom layout over a transparent window. It is shown for
        // network work and dismissed through dismissDialog by whichever callback finishes that
        // work.
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(iv_logo, BASE_URL,this);
        ArrayList<String> observation_before = new ArrayList<>();
        scoutFeedbackModelArrayList = new ArrayList<>();
        fileArrayList = new ArrayList<>();
        scoutEhsInchargeModelList = new ArrayList<>();
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });
        // Without extras every field keeps its initial value. A call that came from a notification
        // carries projectId and androidUrl directly, and they are forwarded again after a
        // successful submit. Otherwise the project id comes from the projects object.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            sel_projectid = bundle.getString(Constants.project_id);
            sel_bu_id = bundle.getString(Constants.buId);
            sel_project_name = bundle.getString(Constants.project_name);
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            String fromNotification = bundle.getString("fromNotification");
            if (fromNotification != null) {
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");
            } else {
                projectId = projects.projectId;
            }
        }
        arr_image_string = new ArrayList<>();
        imageThumbLayout = (LinearLayout) findViewById(R.id.imageLayout);
        bitmapList = new ArrayList<Bitmap>();
        // The screen shows a 12-hour time with AM/PM, such as 02:05:09 PM. button_click takes a
        // new 24-hour timestamp in yyyy-MM-dd HH:mm:ss at submit time, so the stored or sent time
        // is the moment of submission, not the time shown here.
        current_date_time = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
        tv_date_time.setText(current_date_time);
        Log.e(TAG, "name123=" + users.getName() + ",username=" + users.getUsername());
        tv_reported_by.setText(users.getName() + "(" + users.getUsername() + ")");

        ll_purpose_of_visit.setVisibility(View.GONE);
        // Chooses between a network load and a cache load, and must run before the offline sync.
        // Online, getMasterdata shows the loader and the sync below shows the same dialog, so the
        // two requests overlap under one loader.
        checkDataConnection(isConnected);
        if (isConnected){
            // Pending records saved by an earlier offline submit are uploaded as soon as the
            // screen opens with a connection. A null or empty result means nothing is pending.
            List<ScoutCreateModel> scoutCreationModel2 = dataBase.scoutDao().getScoutCreationModel2();
            if (scoutCreationModel2!=null){
                if (scoutCreationModel2.size()>0){
                    syncOfflineData(scoutCreationModel2);
                }
            }

        }
        // The picker is built once and reused for every row. The positive button requests camera
        // access and starts a capture; the negative one requests storage access and opens the
        // gallery. Both dismiss the sheet after starting.
        imageDialog = new BottomSheetMaterialDialog.Builder(ScoutFeedbackCreateKptl.this)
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
    }

    // Uploads the first stored offline record, then continues with the rest on success.
    private void syncOfflineData(List<ScoutCreateModel> scoutCreationModel2) {
        // Only index 0 is handled per call, so the caller must pass a non-empty list. Part B rows
        // are looked up by the header's row id converted to a string.
        ScoutCreateModel scoutCreateDbModel = scoutCreationModel2.get(0);
        List<ScoutPartBModel> scoutPartB = dataBase.scoutDao().getScoutPartB(String.valueOf(scoutCreateDbModel.getRow_id()));
        JSONArray descriptionJsonArray = new JSONArray();
        for (ScoutPartBModel model : scoutPartB) {
            // Cleared per part B row so that a row with no images starts from an empty string
            // instead of the previous row's last image.
            image_string = "";
            JSONArray jsonArray = new JSONArray();
            // Offline rows store file paths rather than Base64. Each file is reopened, compressed
            // and encoded here, and a stored path must still point to a readable file at sync
            // time.
            if (model.getMultipleImg()!=null){
                for (int i=0;i<model.getMultipleImg().size();i++){
                    JSONObject jsonObject = new JSONObject();
                    File myFile = new File(model.getMultipleImg().get(i));
                    Bitmap scaledBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(myFile);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    if (scaledBitmap != null) {
                        // PNG is lossless, so the quality value of 100 has no effect. NO_WRAP
                        // keeps the Base64 text on one line so it can sit inside a JSON value.
                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byte_arr = stream.toByteArray();
                        image_string = Base64.encodeToString(byte_arr, Base64.NO_WRAP);
                    }
                    try {
                        jsonObject.put("imageText", image_string);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("scoutTypeId", model.getScout_type_id());
                jsonObject.put("scoutTranPbId", model.getScout_trans_pb_id());
                jsonObject.put("description", model.getDescription());
                jsonObject.put("remarks", model.getRemarks());
                jsonObject.put("rating", model.getRating());
                // The image array goes out as a JSON string inside the row object rather than as a
                // nested array, matching the format of the online submit.
                jsonObject.put("multipleImage", jsonArray.toString());
                descriptionJsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CREATE_URL = BASE_URL + "createSecoundryScout";
        loadingDialog.show();
        StringRequest request2 = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e(TAG, "resP_code=" + response);
                    System.out.println(CREATE_URL);
                    loadingDialog.dismiss();
                    JSONObject restObj = new JSONObject(response);
                    // On success the header and its part B rows are deleted, the record leaves the
                    // in-memory list, and the next record is sent only after this one is
                    // confirmed. Example: with three pending records there are three sequential
                    // requests and one toast after the last.
                    if (restObj.getString("status").equalsIgnoreCase("success")) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        dataBase.scoutDao().deleteScout2(scoutCreateDbModel.getRow_id());
                        dataBase.scoutDao().deleteScoutPartB(String.valueOf(scoutCreateDbModel.getRow_id()));
                        scoutCreationModel2.remove(0);
                        if (scoutCreationModel2 != null) {
                            if (scoutCreationModel2.size() > 0) {
                                syncOfflineData(scoutCreationModel2);
                            }
                            else{
                                Toast.makeText(ScoutFeedbackCreateKptl.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else{
                            Toast.makeText(ScoutFeedbackCreateKptl.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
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
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // All values come from the stored header, not from the current form, so a record
                // keeps the project, location, people and time it was saved with. flag and
                // primaryId are fixed at "0", as in the online submit.
                Map<String, String> params = new HashMap<>();
                params.put("projectId", scoutCreateDbModel.getProject_id());
                params.put("locationId", scoutCreateDbModel.getLocation_id());
                params.put("otherLocation", scoutCreateDbModel.getOther_location());
                params.put("projectManagerEmpId", scoutCreateDbModel.getProject_manager_emp_id());
                params.put("ehsInchargeEmpId", scoutCreateDbModel.getEhs_incharge_emp_id());
                params.put("dateTime", scoutCreateDbModel.getDate_time());
                params.put("flag", "0");
                params.put("createdBy", scoutCreateDbModel.getCreated_by_emp_id());
                params.put("primaryId", "0");
                params.put("partB", descriptionJsonArray.toString());
                System.out.println("Update PARAMS:::::::" + params.toString());

                return params;
            }
        };
        // 18000 ms timeout with zero retries, so a POST that times out is not sent a second time
        // by Volley.
        request2.setRetryPolicy(new DefaultRetryPolicy(18000, 0,
                1.0f));
        // Each call makes its own request queue from the activity context. The cache is cleared
        // after the request has been queued.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request2);
        requestQueue.getCache().clear();
    }

    /**
     * Refreshes the connectivity snapshot on every return to the screen. It does not reload data
     * or restart the sync; the new value only affects which path the next submit takes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager cM = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cM.getActiveNetworkInfo();
        if (nInfo != null) {
            isConnected = nInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * Puts a placeholder-only adapter on the spinner first, so it has a valid selection while the
     * request runs. On success the server areas are appended after the placeholder and the adapter
     * is replaced. It is reached only from a successful getMasterdata and dismisses the loader
     * that call opened.
     */
    private void getAreaorLocationOfSite() {
        fieldareaList = new ArrayList<FieldArea>();
        FieldArea fieldArea = new FieldArea();
        fieldArea.setTower_name(Constants.select);
        fieldArea.setTower_id(Constants.select);
        fieldareaList.add(fieldArea);

        ArrayAdapter<FieldArea> area_locationAdapter = new ArrayAdapter<FieldArea>
                (ScoutFeedbackCreateKptl.this, R.layout.layout_textview2, fieldareaList);
        area_locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        area_location_of_site_spinner.setAdapter(area_locationAdapter);
        String URL = BASE_URL + "getFloorAndAreaLocation?projectId=" + sel_projectid;
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        // Each entry gives tower_name and tower_id through optString, so a missing
                        // key becomes an empty string instead of an exception.
                        JSONArray areaArray = jsonObject.getJSONArray("area_or_location");
                        System.out.println(areaArray.length());
                        for (int i = 0; i < areaArray.length(); i++) {
                            JSONObject inpectobj = areaArray.getJSONObject(i);
                            String area_name = inpectobj.optString("tower_name");
                            String area_id = inpectobj.optString("tower_id");
                            FieldArea fieldArea = new FieldArea();
                            fieldArea.setTower_id(area_id);
                            fieldArea.setTower_name(area_name);
                            fieldareaList.add(fieldArea);
                        }
                        // The list already holds the placeholder, so this branch runs on every
                        // success. The cached area table is then replaced, placeholder included,
                        // through observationDao.
                        if (fieldareaList.size() > 0) {
                            dataBase.observationDao().deleteAera();
                            dataBase.observationDao().insertArea(fieldareaList);
                            ArrayAdapter<FieldArea> area_locationAdapter = new ArrayAdapter<FieldArea>
                                    (ScoutFeedbackCreateKptl.this, R.layout.layout_textview2, fieldareaList);
                            area_locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            area_location_of_site_spinner.setAdapter(area_locationAdapter);
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    }
                    else {
                        // A non-success status leaves the spinner with only the placeholder. In
                        // that state submit cannot pass the location check.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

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
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // GET with a 180000 ms timeout and one retry, unlike the master-data request, which has
        // none.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    /**
     * Online, the rows and areas come from the server and are cached on the way. Offline, they
     * come only from what an earlier online visit cached.
     */
    private void checkDataConnection(boolean isConnected) {
        if (isConnected) {
            getMasterdata();
        } else {
            showofflineData();
        }
    }

    /**
     * Reads the project manager and EHS incharge cached by getMasterdata; index 0 is read only
     * when the cache holds a row, so an empty cache leaves those fields blank.
     */
    private void showofflineData() {
        List<ScoutProjectManagerModel> projectManager = dataBase.scoutDao().getProjectManager();
        if (projectManager != null && projectManager.size() > 0) {
            pmEmpName = projectManager.get(0).getName();
            pmUserName = projectManager.get(0).getEmp_username();
            pmEmpId = projectManager.get(0).getEmp_id();
            tv_project_manager.setText(pmEmpName+"("+pmUserName+")");
        }
        List<ScoutEhsInchargeModel> ehsIncharge = dataBase.scoutDao().getEhsIncharge();
        if (ehsIncharge != null && ehsIncharge.size() > 0) {
            ehsEmpId = ehsIncharge.get(0).getEmp_id();
            ehsName = ehsIncharge.get(0).getName();
            ehsUserName = ehsIncharge.get(0).getUsername();
            tv_ehs_incharge.setText(ehsName+"("+ehsUserName+")");
        }
        // The DAO result is cast to ArrayList. The adapter is created only when rows exist, so
        // with an empty cache scoutFeedbackAdapter stays null and submit has no rows to check.
        scoutFeedbackModelArrayList = (ArrayList<ScoutFeedbackModel>) dataBase.scoutDao().getScoutFeedback();
        if (scoutFeedbackModelArrayList.size() > 0) {
            scoutFeedbackAdapter = new ScoutFeedbackAdapter(this, scoutFeedbackModelArrayList, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(scoutFeedbackAdapter);
            recyclerView.setHasFixedSize(true);
        }
        // The cached areas keep their stored order and the placeholder is added after them. The
        // spinner therefore opens on whatever the first cached entry is.
        fieldareaList = (ArrayList<FieldArea>) dataBase.scoutDao().getFiledarea();
        FieldArea fieldArea = new FieldArea();
        fieldArea.setTower_name(Constants.select);
        fieldArea.setTower_id(Constants.select);
        fieldareaList.add(fieldArea);

        ArrayAdapter<FieldArea> area_locationAdapter = new ArrayAdapter<FieldArea>
                (ScoutFeedbackCreateKptl.this, R.layout.layout_textview2, fieldareaList);
        area_locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        area_location_of_site_spinner.setAdapter(area_locationAdapter);
    }

    /**
     * Validates the form and either posts it or stores it. Rows come from the adapter's list, so
     * ratings and images set through the adapter are what get sent. When no adapter exists, the
     * row loop is skipped, isValid stays true and only the location is checked.
     */
    private void button_click() {
        String other_loc="";
        // A fresh 24-hour timestamp is taken for the record; the form's displayed time is not
        // reused.
        current_date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        other_loc = area_or_location_of_site_for_others_textInput.getEditText().getText().toString();
        boolean isValid = true;
        JSONArray descriptionJsonArray = new JSONArray();
        List<ScoutPartBModel> scoutPartBModelList = new ArrayList<>();
        if (scoutFeedbackAdapter != null) {
            if (scoutFeedbackAdapter.getScoutFeedbackModelArrayList()!=null){
                // Online rows send the Base64 strings held in getCreator_img. Offline rows keep
                // getCreator_img_path instead, and syncOfflineData re-encodes from those paths
                // later.
                for (ScoutFeedbackModel model : scoutFeedbackAdapter.getScoutFeedbackModelArrayList()) {
                    ArrayList<String> myImageList = new ArrayList<>();
                    if (model.getCreator_img()!=null){
                        myImageList = model.getCreator_img();
                    }

                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0;i<myImageList.size();i++){

                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("imageText",myImageList.get(i));
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e(TAG, "name=" + model.getName_before());
                    Log.e(TAG, "name_id=" + model.getName_id());
                    Log.e(TAG, "ans=" + model.getRating_sel());
                    Log.e(TAG, "scout_trans_pb_id=" + model.getEhs_scout_tran_pb_id());

                    String name_id = model.getName_id();
                    String name_before = model.getName_before();
                    String observation_before = model.getObservation_before();
                    String name_after = model.getName_id();
                    String sugg_for_correction = model.getRemarks_before();
                    String scout_trans_pb_id = model.getEhs_scout_tran_pb_id();
                    String rating_sel = model.getRating_sel();
                    // A row counts only when its rating is non-null and non-empty. The first
                    // unrated row stops the loop and names that row. Example: with three rows and
                    // the second unrated, the snackbar names the second row and nothing is sent or
                    // saved, even though the first row was already added to the JSON array.
                    if (rating_sel != null && !rating_sel.isEmpty()) {
                        // Connectivity is read per row, but it normally does not change within one
                        // loop. Online rows go straight into JSON; offline rows become
                        // ScoutPartBModel objects for the database.
                        if (isConnected) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("scoutTypeId", name_id);
                                jsonObject.put("scoutTranPbId", scout_trans_pb_id);
                                jsonObject.put("description", observation_before);
                                jsonObject.put("remarks", sugg_for_correction);
                                jsonObject.put("rating", rating_sel);
                                jsonObject.put("multipleImage", jsonArray.toString());
                                descriptionJsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ScoutPartBModel scoutPartBModel = new ScoutPartBModel();
                            scoutPartBModel.setScout_type_id(name_id);
                            scoutPartBModel.setScout_type_name(name_before);
                            scoutPartBModel.setDescription(observation_before);
                            scoutPartBModel.setRemarks(sugg_for_correction);
                            scoutPartBModel.setRating(rating_sel);
                            scoutPartBModel.setMultipleImg(model.getCreator_img_path());
                            scoutPartBModelList.add(scoutPartBModel);
                        }
                        isValid = true;
                    } else {
                        isValid = false;
                        snackbar = Snackbar.make(baseLayout, "Fill rating for " + model.getName_before(), Snackbar.LENGTH_SHORT);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        break;
                    }
                }
            }

        }

        if (isValid) {
            // Compares the selected item's string form with Constants.select, the value the
            // placeholder carries as both name and id. Any other entry passes and its id, set by
            // the spinner listener, becomes the location.
            if (area_location_of_site_spinner.getSelectedItem().toString() != null && !area_location_of_site_spinner.getSelectedItem().toString().isEmpty()) {
                if (!area_location_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                    if (isConnected) {
                        CREATE_URL = BASE_URL + "createSecoundryScout";
                        loadingDialog.show();
                        // other_loc is assigned more than once, so it is not effectively final and
                        // cannot be captured by the anonymous request. This copy can.
                        String finalOther_loc = other_loc;
                        StringRequest request2 = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    Log.e(TAG, "resP_code=" + response);
                                    System.out.println(CREATE_URL);
                                    loadingDialog.dismiss();
                                    JSONObject restObj = new JSONObject(response);
                                    // After a confirmed save the screen leaves. A notification
                                    // launch returns to NotificationReceivedActivity with
                                    // projectId and androidUrl. Otherwise it goes to
                                    // ScoutDashboardActivity with NEW_TASK and CLEAR_TOP, which
                                    // removes activities stacked above an existing dashboard
                                    // instance.
                                    if (restObj.getString("status").equalsIgnoreCase("success")) {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        Toast.makeText(ScoutFeedbackCreateKptl.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                        Intent obsCreateAct = null;
                                        Bundle extras = getIntent().getExtras();
                                        Bundle b2 = new Bundle();
                                        if (extras != null) {
                                            String fromNotification = extras.getString("fromNotification");

                                            if (fromNotification != null) {
                                                obsCreateAct = new Intent(ScoutFeedbackCreateKptl.this, NotificationReceivedActivity.class);
                                                b2.putString("projectId", projectId);
                                                b2.putString("androidUrl", androidUrl);

                                            } else {
                                                obsCreateAct = new Intent(ScoutFeedbackCreateKptl.this, ScoutDashboardActivity.class);
                                                obsCreateAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            }
                                        }
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        // Both targets receive the same projects, users,
                                        // permission, project list and base URL, so the next
                                        // screen can run without going back to its own caller.
                                        b2.putSerializable("projects", projects);
                                        b2.putSerializable("users", users);
                                        b2.putSerializable("permission", permission);
                                        b2.putSerializable("projectlist", projectList);
                                        b2.putString("BASE_URL", BASE_URL);
                                        obsCreateAct.putExtras(b2);
                                        startActivity(obsCreateAct);
                                        // Finishing removes the submitted form from the back
                                        // stack, so Back does not reopen it.
                                        finish();
                                    } else {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                        }
                                        snackbar.show();
                                    }
                                } catch (Exception e) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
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
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                // Values come from the live form state: the chosen location id,
                                // the people loaded by getMasterdata or the cache, and the
                                // logged-in employee as creator.
                                params.put("projectId", sel_projectid);
                                params.put("locationId", area_or_location_of_Site_id);
                                params.put("otherLocation", finalOther_loc);
                                params.put("projectManagerEmpId", pmEmpId);
                                params.put("ehsInchargeEmpId", ehsEmpId);
                                params.put("dateTime", current_date_time);
                                params.put("flag", "0");
                                params.put("createdBy", users.getEmployee_id());
                                params.put("primaryId", "0");
                                params.put("partB", descriptionJsonArray.toString());
                                System.out.println("Update PARAMS:::::::" + params.toString());

                                return params;
                            }
                        };
                        request2.setRetryPolicy(new DefaultRetryPolicy(18000, 0,
                                1.0f));
                        RequestQueue requestQueue = Volley.newRequestQueue(this);
                        requestQueue.add(request2);
                        requestQueue.getCache().clear();
                    } else {
                        // The header row copies names as well as ids, so the stored record keeps
                        // its display text after the master data changes. Only the ids and the
                        // time are sent later.
                        List<ScoutCreateModel> scoutCreateModelList = new ArrayList<>();
                        ScoutCreateModel model = new ScoutCreateModel();
                        model.setProject_id(sel_projectid);
                        model.setProject_name(sel_project_name);
                        model.setLocation_id(area_or_location_of_Site_id);
                        model.setLocation_name(area_or_location_of_Site_name);
                        model.setOther_location(other_loc);
                        model.setProject_manager_name(pmEmpName);
                        model.setProject_manager_emp_id(pmEmpId);
                        model.setPm_username(pmUserName);
                        model.setEhs_incharge_name(ehsName);
                        model.setEhs_incharge_emp_id(ehsEmpId);
                        model.setEhs_incharge_username(ehsUserName);
                        model.setDate_time(current_date_time);
                        model.setPrimaryId("0");
                        model.setCreated_by_emp_id(users.getEmployee_id());
                        model.setCreated_by_name(users.getName());
                        model.setCreated_by_username(users.getUsername());
                        scoutCreateModelList.add(model);
                        dataBase.scoutDao().insertScout2(scoutCreateModelList);
                        // The id returned here is written onto every part B row before they are
                        // inserted. syncOfflineData later fetches part B rows by the header's row
                        // id, so the two must match for the rows to be uploaded with their header.
                        int scoutRowId = dataBase.scoutDao().getScoutRowId();
                        for (int i=0;i<scoutPartBModelList.size();i++){
                            scoutPartBModelList.get(i).setScout_create_row_id(scoutRowId);
                        }
                        dataBase.scoutDao().insertScoutPartB(scoutPartBModelList);
                        snackbar = Snackbar.make(baseLayout, "Data Saved Successfully !", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.Closed));
                        }
                        snackbar.show();
                        // The offline save has no server round trip, so the screen closes right
                        // after the confirmation snackbar is shown.
                        onBackPressed();
                    }
                } else {
                    snackbar = Snackbar.make(baseLayout, "Please Select Area/Location ", Snackbar.LENGTH_SHORT);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } else {
                snackbar = Snackbar.make(baseLayout, "Please Select Area/Location ", Snackbar.LENGTH_SHORT);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }

    }

    /**
     * Loads the project's people and scout rows, caches each group, fills the labels and the list,
     * and then chains the area request. The loader opened here is dismissed here only on failure;
     * on success getAreaorLocationOfSite closes it.
     */
    private void getMasterdata() {
        loadingDialog.show();
        scoutProjectManagerModelList = new ArrayList<>();
        scoutEhsInchargeModelList = new ArrayList<>();
        String URL = BASE_URL + "getScoutMasterList?projectId=" + sel_projectid;
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray ehsManagerArray = jsonObject.getJSONArray("ehsManagerAL");
                        System.out.println(ehsManagerArray.length());
                        // Only the first EHS entry is used. The cached copy is replaced only when
                        // an entry was found, so an empty array leaves the previous cache in place
                        // for offline use.
                        if (ehsManagerArray.length()>0){
                            JSONObject ehsManagerObj = ehsManagerArray.getJSONObject(0);
                            ehsEmpId = ehsManagerObj.optString("empId");
                            ehsName = ehsManagerObj.optString("empName");
                            ehsUserName = ehsManagerObj.optString("empUserName");
                            tv_ehs_incharge.setText(ehsName+"("+ehsUserName+")");
                            ScoutEhsInchargeModel scoutEhsInchargeModel = new ScoutEhsInchargeModel();
                            scoutEhsInchargeModel.setEmp_id(ehsEmpId);
                            scoutEhsInchargeModel.setName(ehsName);
                            scoutEhsInchargeModel.setUsername(ehsUserName);
                            scoutEhsInchargeModelList.add(scoutEhsInchargeModel);
                        }
                        if (scoutEhsInchargeModelList.size()>0){
                            dataBase.scoutDao().deleteEhsIncharge();
                            dataBase.scoutDao().insertEhsIncharge(scoutEhsInchargeModelList);
                        }
                        JSONArray projectManagerArray = jsonObject.getJSONArray("projectManager");
                        System.out.println(projectManagerArray.length());
                        // The project manager follows the same rule: the first entry is taken and
                        // the cache is replaced only when one exists.
                        if (projectManagerArray.length()>0){
                            JSONObject pmObj = projectManagerArray.getJSONObject(0);
                            pmEmpId = pmObj.optString("empId");
                            pmEmpName = pmObj.optString("empName");
                            pmUserName = pmObj.optString("empUserName");
                            tv_project_manager.setText(pmEmpName+"("+pmUserName+")");
                            ScoutProjectManagerModel scoutProjectManagerModel = new ScoutProjectManagerModel();
                            scoutProjectManagerModel.setEmp_id(pmEmpId);
                            scoutProjectManagerModel.setName(pmEmpName);
                            scoutProjectManagerModel.setEmp_username(pmUserName);
                            scoutProjectManagerModelList.add(scoutProjectManagerModel);
                        }
                        if (scoutProjectManagerModelList.size()>0){
                            dataBase.scoutDao().deleteProjectManager();
                            dataBase.scoutDao().insertProjectManager(scoutProjectManagerModelList);
                        }
                        // Each scoutAL entry becomes a rateable row, with fld_area as its name and
                        // fld_ehs_scout_area_master_id as the id sent as scoutTypeId.
                        JSONArray scoutArray = jsonObject.getJSONArray("scoutAL");
                        for (int i = 0; i < scoutArray.length(); i++) {
                            JSONObject inpectobj = scoutArray.getJSONObject(i);
                            String _name = inpectobj.optString("fld_area");
                            String name_id = inpectobj.optString("fld_ehs_scout_area_master_id");
                            ScoutFeedbackModel scoutFeedbackModel = new ScoutFeedbackModel();
                            scoutFeedbackModel.setName_before(_name);
                            scoutFeedbackModel.setName_id(name_id);
                            scoutFeedbackModelArrayList.add(scoutFeedbackModel);
                        }
                        if (scoutFeedbackModelArrayList.size()>0){
                            dataBase.scoutDao().deleteScoutMaster();
                            dataBase.scoutDao().insertScoutMaster(scoutFeedbackModelArrayList);
                        }
                        if (scoutFeedbackModelArrayList.size() > 0) {
                            scoutFeedbackAdapter = new ScoutFeedbackAdapter(ScoutFeedbackCreateKptl.this, scoutFeedbackModelArrayList, ScoutFeedbackCreateKptl.this);
                            recyclerView.setLayoutManager(new LinearLayoutManager(ScoutFeedbackCreateKptl.this, LinearLayoutManager.VERTICAL, false));
                            recyclerView.setAdapter(scoutFeedbackAdapter);
                            recyclerView.setHasFixedSize(true);
                        }
                        // The area request starts only after the master list succeeds, so a
                        // failure here leaves the spinner without an adapter.
                        getAreaorLocationOfSite();
                    }
                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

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
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // GET with a 180000 ms timeout and no retry.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }


    /**
     * Stores the new state only. Data already loaded stays as it is, and no sync starts, but the
     * next submit follows the new value.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
    }

    /**
     * Overridden with an empty body, so this position event has no effect on this screen.
     */
    @Override
    public void getPos(int pos) {

    }



    /**
     * Overridden with an empty body; the name and username passed in are ignored here.
     */
    @Override
    public void getName(String _name, String _username) {

    }

    /**
     * Entry point for a row's image button. It records which row and model the result belongs to
     * and only then shows the picker, because the result handlers write into exactly this model
     * and refresh this position.
     */
    public void getImageCameraDialog2(int pos,ScoutFeedbackModel scoutFeedbackModel) {
        this.scoutFeedbackModel = scoutFeedbackModel;
        this.pos = pos;
        imageDialog.show();
    }

    private void dispatchSelectPictureIntent() {
        Intent getIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);

        getIntent.setType("image/*");
        getIntent.putExtra("return-data",true);
        startActivityForResult(getIntent, 3000);
    }

    /**
     * Captures into a file named with a second-precision timestamp, fourteen digits plus .jpg,
     * under the public Pictures directory. Two captures within the same second share a name. The
     * result arrives under request code 3300.
     */
    private void dispatchTakePictureIntent2() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "BaseProductAllImage");

        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentTimeStamp = simpleDateFormat.format(new Date());
        file_path = folder.getPath() + File.separator + currentTimeStamp+".jpg";
        outFile = new File(file_path);

        // Creates the folder and an empty file first, so FileProvider can produce a URI and the
        // camera writes into this exact file.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                // Create the new file.
                outFile.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        String str_outFile = outFile.toString();
        // The authority is the package name plus .provider and must match the FileProvider the app
        // declares. The camera writes through this content URI rather than reading a raw path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ScoutFeedbackCreateKptl.this,
                getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(intent, 3300);
    }

     /*==============================================================================
                            Checking Permission Method - Start
   ===============================================================================*/

    private void permissions(int which) {
        // Type 1 asks for the camera and any other value asks for the gallery. When permission is
        // granted, the capture or the picker starts directly; otherwise only the request is made.
        if (which == 1) {
            // PERMISSION_GRANTED is 0 and a denied check returns -1, so the sum equals 0 only when
            // both are granted. Example: granted plus denied gives -1, so the request with code
            // 3200 is made instead of the capture.
            if (ContextCompat.checkSelfPermission(ScoutFeedbackCreateKptl.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat
                    .checkSelfPermission(ScoutFeedbackCreateKptl.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ScoutFeedbackCreateKptl.this, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);

            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ScoutFeedbackCreateKptl.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /*==============================================================================
                           Checking Permission Method - End
    ===============================================================================*/

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Handles the two image sources separately. Both append to the same three lists on
        // scoutFeedbackModel and refresh row pos through the adapter.
        Log.e(TAG, "req_code=" + requestCode + ",result_code=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Waits 4000 ms under the loader before reading outFile, giving the camera app time to
        // finish writing the file.
        if (requestCode == 3300 && resultCode == Activity.RESULT_OK) {
            loadingDialog.show();
            // Process the captured photo after a delay
            final Handler h = new Handler();
            h.postDelayed(new Runnable()
            {
                public void run()
                {
                    Bitmap bitmapNew = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    if (bitmapNew != null) {
                        // PNG ignores the quality value of 50. The Base64 text is what gets sent
                        // online, while the file path is what an offline save keeps.
                        bitmapNew.compress(Bitmap.CompressFormat.PNG, 50, stream);
                        byte[] byte_arr = stream.toByteArray();
                        image_string = Base64.encodeToString(byte_arr, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        // The thumbnail is forced to 400 by 400 without filtering and without
                        // keeping the aspect ratio. Example: a 1200 by 900 photo becomes 400 by
                        // 400.
                        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmapNew, 400,
                                400, false);
                        bitmapList.add(resizedBitmap);
                        ArrayList<Bitmap> bitmapListData = new ArrayList<>();
                        ArrayList<String> strings = new ArrayList<>();
                        ArrayList<String> img_path = new ArrayList<>();
                        // A model that already has thumbnails reuses its image string and path
                        // lists as well. Each new image is appended at the end of all three, so
                        // index i refers to the same image in every list.
                        if (scoutFeedbackModel.getArrayListImgBitmap()!=null){
                            bitmapListData = scoutFeedbackModel.getArrayListImgBitmap();
                            strings = scoutFeedbackModel.getCreator_img();
                            img_path = scoutFeedbackModel.getCreator_img_path();
                        }
                        else {
                            bitmapListData = new ArrayList<>();
                            strings = new ArrayList<>();
                            img_path = new ArrayList<>();
                        }
                        if (bitmapListData != null) {
                            bitmapListData.add(bitmapListData.size(),resizedBitmap);
                            strings.add(strings.size(),image_string);
                            img_path.add(img_path.size(),file_path);
                        } else {
                            strings.add(0,image_string);
                            bitmapListData.add(0,resizedBitmap);
                            img_path.add(0,file_path);
                        }
                        scoutFeedbackModel.setArrayListImgBitmap(bitmapListData);
                        scoutFeedbackModel.setCreator_img(strings);
                        scoutFeedbackModel.setCreator_img_path(img_path);

                        // Pushes the updated model back to the adapter at the position recorded
                        // before the picker opened.
                        scoutFeedbackAdapter.getUpdateList2(scoutFeedbackModel,pos);
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    }
                }
            },4000);
        }
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri finalUri = data.getData();
                // The picked URI is resolved to a file path through the DATA column. With no
                // cursor the URI's own path is used; with no usable row or column the path stays
                // null and the pick is ignored.
                Cursor returnCursor =
                        getContentResolver().query(finalUri, null, null, null, null);
                String imgpath = null;
                if (returnCursor==null){
                    imgpath = finalUri.getPath();
                }
                else{
                    if (returnCursor.moveToFirst()) {
                        int column = returnCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (column >= 0) {
                            imgpath = returnCursor.getString(column);
                        }
                    }
                }
                if (!TextUtils.isEmpty(imgpath)) {
                    File file = new File(imgpath);
                    // A missing file is only logged. Compression is still attempted, and any
                    // exception it throws is caught below.
                    if(file.exists()){
                        Log.e("FileExist","Files exists!!");
                    } else{
                        Log.e("FileExist","Files doesn't exist!!");
                    }
                    try {
                        Bitmap bitmapNew = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        if (bitmapNew != null) {
                            bitmapNew.compress(Bitmap.CompressFormat.PNG, 50, stream);
                            byte[] byte_arr = stream.toByteArray();
                            image_string = Base64.encodeToString(byte_arr, Base64.NO_WRAP);
                            arr_image_string.add(image_string);
                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmapNew, 400,
                                    400, false);
                            bitmapList.add(resizedBitmap);
                            ArrayList<Bitmap> bitmapListData = new ArrayList<>();
                            ArrayList<String> strings = new ArrayList<>();
                            ArrayList<String> img_path = new ArrayList<>();
                            if (scoutFeedbackModel.getArrayListImgBitmap()!=null){
                                bitmapListData = scoutFeedbackModel.getArrayListImgBitmap();
                                strings = scoutFeedbackModel.getCreator_img();
                                img_path = scoutFeedbackModel.getCreator_img_path();
                            }
                            else {
                                bitmapListData = new ArrayList<>();
                                strings = new ArrayList<>();
                                img_path = new ArrayList<>();
                            }
                            if (bitmapListData != null) {
                                bitmapListData.add(bitmapListData.size(),resizedBitmap);
                                strings.add(strings.size(),image_string);
                                // The gallery file's own path is stored, so an offline save
                                // reopens the original file at sync time.
                                img_path.add(img_path.size(),imgpath);
                            } else {
                                strings.add(0,image_string);
                                bitmapListData.add(0,resizedBitmap);
                                img_path.add(0,imgpath);
                            }
                            scoutFeedbackModel.setArrayListImgBitmap(bitmapListData);
                            scoutFeedbackModel.setCreator_img(strings);
                            scoutFeedbackModel.setCreator_img_path(img_path);

                            scoutFeedbackAdapter.getUpdateList2(scoutFeedbackModel,pos);
                        }
                    }catch (OutOfMemoryError e){
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "Large Image", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Adds one bitmap to the thumbnail strip. Weight 1 with MATCH_PARENT size makes every
     * thumbnail in the strip share the space equally, with 5 px margins.
     */
    private void showImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(5, 5, 5, 5);
        layoutParams.weight = 1.0f;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);
        imageThumbLayout.addView(imageView);
    }

    /**
     * grpPos picks the row and childPos picks the image within it. The value passed under "image"
     * is that image's Base64 string from getCreator_img, not a file path, so ZoomActivityNew
     * receives the encoded image itself.
     */
    @Override
    public void getChildAndGrpPos(int childPos, int grpPos) {
        String img_path = scoutFeedbackAdapter.getArrayListData().get(grpPos).getCreator_img().get(childPos);
        Intent i = new Intent(ScoutFeedbackCreateKptl.this, ZoomActivityNew.class);
        Bundle b = new Bundle();
        b.putSerializable("image",img_path);

        i.putExtras(b);
        startActivity(i);
    }

}
