/*
 * Drives a form where the user from the extras rates a list of site checks for one project,
 * attaches photos to each check, picks an area and submits. On start it takes a snapshot of the
 * connection state. When online, it loads the project manager, EHS in-charge, check list and areas
 * from the server and caches them in the local database. When offline, it fills the same views
 * from that cache. Submitting either posts the form to createSecoundryScout or, offline, stores a
 * header row plus its part B rows, which a later online start uploads one by one through
 * syncOfflineData. Photos come from the camera or the gallery, are encoded to Base64 and appended
 * to the row recorded by getImageCameraDialog2, whose model and position fields onActivityResult
 * reads back.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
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
 * This activity is passed as the listener to ScoutFeedbackAdapter; of those callbacks only
 * getChildAndGrpPos does any work here. It also receives DroidListener connectivity changes, which
 * update isConnected.
 */
public class ScoutFeedbackCreate extends BaseActivity implements OnItemClickListener, DroidListener {
    private String TAG = getClass().getSimpleName();
    /**
     * Set to BASE_URL plus createSecoundryScout just before each POST; the response handlers print
     * it once the request has finished.
     */
    private String CREATE_URL = "";
    LinearLayout ll_purpose_of_visit;
    Button submit_btn;
    /**
     * These values come from the launch extras and are forwarded unchanged to whichever screen
     * opens after a successful submit.
     */
    Permission permission;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Snackbar snackbar;
    DataBase dataBase;
    TextView tv_purpose_of_visit,tv_reported_by,tv_date_time,tv_project_manager,tv_ehs_incharge;
    TextInputLayout area_or_location_of_site_for_others_textInput;
    /**
     * The project manager and EHS in-charge identity is filled from the first entry of the server
     * lists in getMasterdata, or from the cache in showofflineData. If neither source supplies
     * one, these fields stay empty strings and are posted or stored as empty.
     */
    String pmEmpId="",ehsEmpId="",sel_project_name="",pmEmpName="",pmUserName="";
    /**
     * This flag chooses online or offline behaviour in onCreate and button_click. It is written by
     * the network check in onCreate and onResume and by onInternetConnectivityChanged, and it
     * defaults to false.
     */
    private boolean isConnected = false;
    /**
     * androidUrl is only set on a notification launch and is handed back to
     * NotificationReceivedActivity after a submit; current_date_time is shared between the display
     * label and the submitted value.
     */
    String ehsName="",ehsUserName="",projectId="",androidUrl="",current_date_time="";
    /**
     * outFile is the target file of the current camera capture, created in
     * dispatchTakePictureIntent2 and decoded when the 3300 result arrives. file_path holds the
     * same path as a string for the row's path list.
     */
    File outFile;
    LinearLayout imageThumbLayout;
    /**
     * These activity-wide lists receive every encoded image and thumbnail on each capture or pick,
     * whatever the row; the per-row copies live in the ScoutFeedbackModel lists.
     */
    ArrayList<String> arr_image_string;
    String file_path="";
    ArrayList<Bitmap> bitmapList;
    BottomSheetMaterialDialog imageDialog;
    String BASE_URL = "";
    /**
     * This is the adapter position of the row whose image button was pressed, set with
     * scoutFeedbackModel by getImageCameraDialog2 before the dialog opens. onActivityResult
     * appends the new image to that model and pushes it back to this position.
     */
    int pos;
    /**
     * These hold the id and name of the spinner's current FieldArea and are updated by the
     * selection listener in onCreate. The placeholder entry yields Constants.select for both.
     */
    String area_or_location_of_Site_id="", status="",area_or_location_of_Site_name="";
    Spinner area_location_of_site_spinner;
    /**
     * This is the backing list of the area spinner, rebuilt by getAreaorLocationOfSite when online
     * or loaded from the cache by showofflineData.
     */
    ArrayList<FieldArea> fieldareaList;
    //Adapter
    ScoutFeedbackAdapter scoutFeedbackAdapter;
    //model
    ScoutFeedbackModel scoutFeedbackModel;
    /**
     * Every response path uses this helper to hide loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    //list
    ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList;
    ArrayList<ScoutFeedbackModel> bitmapArrayListNew;
    /**
     * These lists hold the single manager and in-charge built from the server reply before they
     * replace the cached rows.
     */
    List<ScoutProjectManagerModel> scoutProjectManagerModelList;
    List<ScoutEhsInchargeModel> scoutEhsInchargeModelList;
    //arraylist
    ArrayList<String> arrempName;
    //recycler view
    RecyclerView recyclerView;
    ArrayList<File> fileArrayList;

    /**
     * This cancelable loader has a transparent window and is shown around network calls and image
     * decoding.
     */
    Dialog loadingDialog;
    String image_string = "";
    CoordinatorLayout baseLayout;
    /**
     * sel_projectid comes from the extras under Constants.project_id and is the projectId sent
     * with every request made here. The separate projectId field only travels on to the next
     * screen.
     */
    String sel_bu_id="",sel_projectid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The form layout is inflated without a parent and added as the first child of the drawer
        // layout inherited from BaseActivity.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.scout_feedback_create, null, false);
        mDrawerLayout.addView(view, 0);
        tittleText.setText("SCOUT Form");

        // Connectivity is read once here, before checkDataConnection, so the choice between server
        // and cache is made on this snapshot. With no active network, isConnected keeps its false
        // default.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);
        }
        recyclerView = findViewById(R.id.recycler_view);
        loadingDialog = new Dialog(this);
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
        area_location_of_site_spinner = (Spinner) findViewById(R.id.area_location_of_site_spinner);
        // The listener keeps the chosen area's id and name in fields that button_click reads when
        // posting or saving. Items are cast to FieldArea, so every adapter given to this spinner
        // has to hold FieldArea objects.
        area_location_of_site_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                FieldArea auditBase = (FieldArea) adapterView.getItemAtPosition(position);
                area_or_location_of_Site_id = auditBase.getTower_id();
                area_or_location_of_Site_name = auditBase.getTower_name();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the inflated loader layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        scoutFeedbackModelArrayList = new ArrayList<>();
        fileArrayList = new ArrayList<>();
        scoutEhsInchargeModelList = new ArrayList<>();
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });
        // users is dereferenced below without a null check, so every launch has to pass it.
        // projects is only needed when fromNotification is absent, where it supplies projectId.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // BASE_URL keeps its empty default if the extra is missing, and every endpoint here is
            // built by appending a path to it.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            sel_projectid = extras.getString(Constants.project_id);
            sel_bu_id = extras.getString(Constants.buId);
            sel_project_name = extras.getString(Constants.project_name);
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");

            // A non-null fromNotification extra marks a notification launch; projectId and
            // androidUrl are then taken from the extras and later returned to
            // NotificationReceivedActivity on success.
            if (extras.getString("fromNotification") != null) {
                projectId = extras.getString("projectId");
                androidUrl = extras.getString("androidUrl");
            } else {
                projectId = projects.projectId;
            }
        }
        Constants.setLogoOnLoader(loadingDialog.findViewById(R.id.iv_logo),BASE_URL,this);
        arr_image_string = new ArrayList<>();
        imageThumbLayout = findViewById(R.id.imageLayout);
        bitmapList = new ArrayList<>();
        // This timestamp is for display only, in 12-hour form such as 03:05:07 PM. button_click
        // recomputes it in 24-hour yyyy-MM-dd HH:mm:ss form, such as 15:05:07, for what is
        // actually sent or stored.
        current_date_time = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
        tv_date_time.setText(current_date_time);
        Log.e(TAG, "name123="+users.getName()+",username="+users.getUsername());
        tv_reported_by.setText(users.getName()+"("+users.getUsername()+")");
        //for label
        ll_purpose_of_visit.setVisibility(View.GONE);
        // When online, this starts getMasterdata, which chains into getAreaorLocationOfSite; when
        // offline, it fills the views synchronously from the cache.
        checkDataConnection(isConnected);
        //sync offline data
        if(isConnected){
            List<ScoutCreateModel> scoutCreateDbModelList =  dataBase.scoutDao().getScoutCreationModel2();
            if(scoutCreateDbModelList!=null && scoutCreateDbModelList.size()>0){
                syncOfflineData(scoutCreateDbModelList);
            }
        }
        // The positive camera button maps to permissions(1) and the negative gallery button to
        // permissions(2). The dialog is opened from getImageCameraDialog2 after the target row has
        // been recorded.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                        permissions(1);
                        imageDialog.dismiss();
                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
    }

    /**
     * Only the first stored submission is uploaded per call. On a success reply, its header and
     * part B rows are deleted, the list head is removed and the method calls itself on the rest,
     * so submissions go up strictly one after another. Any non-success reply or error stops the
     * chain and leaves the remaining rows in the database for the next online start. Example: with
     * three stored rows, three sequential POSTs are made; if the second fails, the second and
     * third stay stored.
     */
    private void syncOfflineData(List<ScoutCreateModel> scoutCreateDbModelList) {
        ScoutCreateModel scoutCreateModel = scoutCreateDbModelList.get(0);
        // Part B rows are found by their header's row id as a string, the same value button_click
        // stamped on them when saving offline.
        List<ScoutPartBModel>scoutPartBModelList = dataBase.scoutDao().getScoutPartB(String.valueOf(scoutCreateModel.getRow_id()));
        //part b
        JSONArray obj_arr_description = new JSONArray();
        // Offline part B rows keep file paths rather than Base64, so each image is re-read from
        // disk and encoded here. The output has the same shape as the online partB JSON.
        for (ScoutPartBModel scoutPartBModel : scoutPartBModelList) {
            // image_string is a shared field, reset per part B row before its images are encoded.
            image_string = "";
            JSONArray multi_add_ja = new JSONArray();

            if (scoutPartBModel.getMultipleImg() != null) {
                for (int j = 0; j < scoutPartBModel.getMultipleImg().size(); j++) {
                    JSONObject add_obj = new JSONObject();
                    File imgFile = new File(scoutPartBModel.getMultipleImg().get(j));
                    // Compressor's default settings shrink the file before encoding;
                    // compressToBitmap runs synchronously on the calling thread, which here is the
                    // main thread from onCreate or a Volley response.
                    Bitmap pick_bm = Compressor.getDefault(getApplicationContext()).compressToBitmap(imgFile);
                    ByteArrayOutputStream pick_baos = new ByteArrayOutputStream();
                    if (pick_bm != null) {
                        // PNG is lossless, so the quality value 100 has no effect. NO_WRAP keeps
                        // the Base64 on one line so it can sit inside a JSON string.
                        pick_bm.compress(Bitmap.CompressFormat.PNG, 100, pick_baos);
                        byte[] pick_img_byte = pick_baos.toByteArray();
                        image_string = android.util.Base64.encodeToString(pick_img_byte, android.util.Base64.NO_WRAP);
                    }
                    try {
                        add_obj.put("imageText", image_string);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    multi_add_ja.put(add_obj);
                }
            }
            JSONObject description = new JSONObject();
            try {
                description.put("scoutTypeId", scoutPartBModel.getScout_type_id());
                description.put("scoutTranPbId", scoutPartBModel.getScout_trans_pb_id());
                description.put("description", scoutPartBModel.getDescription());
                description.put("remarks", scoutPartBModel.getRemarks());
                description.put("rating", scoutPartBModel.getRating());
                // multipleImage is a JSON array serialised to a string inside the object, matching
                // the online branch of button_click.
                description.put("multipleImage", multi_add_ja.toString());
                obj_arr_description.put(description);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CREATE_URL = BASE_URL + "createSecoundryScout";
        loadingDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    Log.e(TAG, "resP_code="+response);
                    System.out.println(CREATE_URL);
                    // getString throws if status is missing, which shows the generic error from
                    // the catch. Any status other than a case-insensitive success shows Activity
                    // not Updated and keeps the stored row.
                    loadingDialog.dismiss();
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        //delete master data from db
                        dataBase.scoutDao().deleteScout2(scoutCreateModel.getRow_id());
                        dataBase.scoutDao().deleteScoutPartB(String.valueOf(scoutCreateModel.getRow_id()));
                        //delete the postion
                        scoutCreateDbModelList.remove(0);
                        if(scoutCreateDbModelList!=null){
                            if(scoutCreateDbModelList.size()>0){
                                syncOfflineData(scoutCreateDbModelList);
                            }else {
                                Toast.makeText(ScoutFeedbackCreate.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(ScoutFeedbackCreate.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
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
                // A network or HTTP error ends the chain here, with the current and later
                // submissions still in the database.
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
                Map<String, String> obj = new HashMap<>();
                obj.put("projectId", scoutCreateModel.getProject_id());
                obj.put("locationId", scoutCreateModel.getLocation_id());
                obj.put("otherLocation", scoutCreateModel.getOther_location());
                obj.put("projectManagerEmpId", scoutCreateModel.getProject_manager_emp_id());
                obj.put("ehsInchargeEmpId", scoutCreateModel.getEhs_incharge_emp_id());
                obj.put("dateTime", scoutCreateModel.getDate_time());
                // flag and primaryId are sent as the same fixed strings that button_click sends.
                obj.put("flag", "0");
                obj.put("createdBy", scoutCreateModel.getCreated_by_emp_id());
                obj.put("primaryId", "0");
                obj.put("partB", obj_arr_description.toString());
                System.out.println("Update PARAMS:::::::" + obj.toString());
                return obj;
            }
        };
        // An 18000 ms timeout with zero retries means a slow server fails once after 18 seconds,
        // rather than Volley sending the same submission a second time.
        strReq.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1.0f));
        // A new queue is built for each call, and its cache is cleared after the request is added.
        RequestQueue rQueue = Volley.newRequestQueue(this);
        rQueue.add(strReq);
        rQueue.getCache().clear();

    }

    @Override
    protected void onResume() {
        // Returning to the screen refreshes isConnected. When no network is active, the previous
        // value is kept, and no data is reloaded, so the refresh only affects later submits.
        super.onResume();

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);
        }
    }

    //getting master data for area or location of site
    private void getAreaorLocationOfSite() {
        // The list starts with a placeholder whose name and id are both Constants.select and is
        // shown at once, so the spinner has an item while the request runs. button_click rejects
        // this entry.
        fieldareaList = new ArrayList<>();
        FieldArea fieldArea = new FieldArea();
        fieldArea.setTower_name(Constants.select);
        fieldArea.setTower_id(Constants.select);
        fieldareaList.add(fieldArea);
        ArrayAdapter<FieldArea> dataAdapter = new ArrayAdapter<FieldArea>(this, R.layout.layout_textview2, fieldareaList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        area_location_of_site_spinner.setAdapter(dataAdapter);
        // Areas are requested for sel_projectid; getString and getJSONArray throw on missing keys,
        // which lands in the catch.
        String URL = BASE_URL + "getFloorAndAreaLocation?projectId="+sel_projectid;

        StringRequest strReq = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    String status = obj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray area_location_array = obj.getJSONArray("area_or_location");
                        System.out.println(area_location_array.length());
                        // Server entries are appended after the placeholder. Example: two areas
                        // give a three-item list with the placeholder at index 0, which the
                        // spinner shows first.
                        for (int i = 0; i < area_location_array.length(); i++) {
                            JSONObject json = area_location_array.getJSONObject(i);
                            String tower_name = json.optString("tower_name");
                            String tower_id = json.optString("tower_id");
                            FieldArea fieldArea2 = new FieldArea();
                            fieldArea2.setTower_id(tower_id);
                            fieldArea2.setTower_name(tower_name);
                            fieldareaList.add(fieldArea2);
                        }
                        // The list already holds the placeholder, so this check passes even when
                        // the server sent no areas. The cached area table is then replaced with
                        // the full list, placeholder included, and a new adapter is set.
                        if (fieldareaList.size()>0) {
                            dataBase.observationDao().deleteAera();
                            dataBase.observationDao().insertArea(fieldareaList);
                            ArrayAdapter<FieldArea> dataAdapter = new ArrayAdapter<FieldArea>(ScoutFeedbackCreate.this, R.layout.layout_textview2, fieldareaList);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            area_location_of_site_spinner.setAdapter(dataAdapter);
                        }
                        // This dismissal also ends the loader that getMasterdata showed, since
                        // getMasterdata's success path leaves it open.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else
                    {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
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
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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
        // The timeout is 180000 ms with one retry. With a backoff multiplier of 1.0, Volley adds
        // the current timeout once, so the retry waits up to 360000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue rQueue = Volley.newRequestQueue(getApplicationContext());
        rQueue.add(strReq);
        rQueue.getCache().clear();
    }

    /**
     * This is the single switch between the server path and the cache path for filling the form.
     */
    private void checkDataConnection(boolean connected) {
        if (connected) {
            getMasterdata();
        } else {
            showofflineData();
        }
    }

    /*shows the offline data stored in database */
    private void showofflineData() {
        //for project manager
        List<ScoutProjectManagerModel> scoutProjectManagerModelList = dataBase.scoutDao().getProjectManager();
        // Only the first cached project manager and EHS in-charge are used. With an empty cache,
        // the id fields keep their empty defaults and the labels stay unset.
        if (scoutProjectManagerModelList != null && !scoutProjectManagerModelList.isEmpty()) {
            pmEmpName = scoutProjectManagerModelList.get(0).getName();
            pmUserName = scoutProjectManagerModelList.get(0).getEmp_username();
            pmEmpId = scoutProjectManagerModelList.get(0).getEmp_id();
            tv_project_manager.setText(pmEmpName + "(" + pmUserName + ")");
        }

        //for ehs incharge
        List<ScoutEhsInchargeModel> scoutEhsInchargeModelList = dataBase.scoutDao().getEhsIncharge();
        if (scoutEhsInchargeModelList != null && !scoutEhsInchargeModelList.isEmpty()) {
            ehsEmpId = scoutEhsInchargeModelList.get(0).getEmp_id();
            ehsName = scoutEhsInchargeModelList.get(0).getName();
            ehsUserName = scoutEhsInchargeModelList.get(0).getUsername();
            tv_ehs_incharge.setText(ehsName + "(" + ehsUserName + ")");
        }

        // The cached check list replaces the list built in onCreate. The adapter is attached only
        // when the list has rows; with an empty cache, scoutFeedbackAdapter stays null and
        // button_click stores no part B rows.
        scoutFeedbackModelArrayList = (ArrayList<ScoutFeedbackModel>) dataBase.scoutDao().getScoutFeedback();
        if (scoutFeedbackModelArrayList.size() > 0) {

            scoutFeedbackAdapter = new ScoutFeedbackAdapter(ScoutFeedbackCreate.this, scoutFeedbackModelArrayList, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(scoutFeedbackAdapter);
            recyclerView.setHasFixedSize(true);
        }

        //for area or location of site spinner
        fieldareaList = (ArrayList<FieldArea>) dataBase.scoutDao().getFiledarea();
        FieldArea fieldArea2 = new FieldArea();
        fieldArea2.setTower_name(Constants.select);
        fieldArea2.setTower_id(Constants.select);
        fieldareaList.add(fieldArea2);
        ArrayAdapter<FieldArea> dataAdapter2 = new ArrayAdapter<FieldArea>(this,R.layout.layout_textview2, fieldareaList);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        area_location_of_site_spinner.setAdapter(dataAdapter2);
    }

    /**
     * The form is validated and then posted or stored locally, depending on isConnected. Each
     * adapter row needs a compliance text and a rating, and the loop stops at the first row
     * missing either and names it. Example: row A is complete and row B has text but no rating, so
     * the user sees Fill rating for B and nothing is sent. After that, the area spinner has to be
     * on a real entry.
     */
    private void button_click() {
        // The time is recomputed at submit in 24-hour form, so the sent or stored time is when the
        // button was pressed, not when the screen opened.
        current_date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        // The other-location text is read once here; the POST's getParams captures this local
        // value.
        String other_loc = area_or_location_of_site_for_others_textInput.getEditText().getText().toString();
        String name_id = "",name_before="",observation_before="",remarks_before="",ehs_scout_tran_pb_id="",rating_sel="";
        Boolean submit_validation = true;
        //part b
        JSONArray obj_arr_description = new JSONArray();
        List<ScoutPartBModel> scoutPartBModelList = new ArrayList<>();
        // Without an adapter (no check list loaded), the loop is skipped and partB goes out as an
        // empty JSON array.
        if(scoutFeedbackAdapter!=null && scoutFeedbackAdapter.getScoutFeedbackModelArrayList()!=null){

            for (ScoutFeedbackModel modelScout : scoutFeedbackAdapter.getScoutFeedbackModelArrayList()) {
                ArrayList<String> secondImagetext = new ArrayList<>();
                // A row without pictures contributes an empty multipleImage array.
                if (modelScout.getCreator_img() != null) {
                    secondImagetext = modelScout.getCreator_img();
                }

                JSONArray multi_add_ja = new JSONArray();
                // creator_img holds the Base64 strings added in onActivityResult, so online
                // submissions carry the images inline.
                for (int j = 0; j < secondImagetext.size(); j++) {
                    try {
                        JSONObject add_obj = new JSONObject();
                        add_obj.put("imageText",secondImagetext.get(j));
                        multi_add_ja.put(add_obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.e(TAG,"name="+modelScout.getName_before());
                Log.e(TAG,"name_id="+modelScout.getName_id());
                Log.e(TAG,"ans="+modelScout.getRating_sel());
                Log.e(TAG,"scout_trans_pb_id="+modelScout.getEhs_scout_tran_pb_id());
                name_id = modelScout.getName_id();
                name_before = modelScout.getName_before();
                observation_before = modelScout.getObservation_before();
                name_id = modelScout.getName_id();
                remarks_before = modelScout.getRemarks_before();
                ehs_scout_tran_pb_id = modelScout.getEhs_scout_tran_pb_id();
                rating_sel = modelScout.getRating_sel();
                // Compliance text is checked before rating, so a row missing both reports the
                // compliance message.
                if (observation_before != null && !observation_before.isEmpty()) {
                    if (rating_sel != null && !rating_sel.isEmpty()) {
                        // Each valid row is collected in exactly one of two lists, according to
                        // isConnected. Online, it becomes a JSON entry for the POST; offline, it
                        // becomes a ScoutPartBModel that keeps image file paths for
                        // syncOfflineData to encode later.
                        if(isConnected){
                            try {
                                JSONObject description = new JSONObject();
                                description.put("scoutTypeId", name_id);
                                description.put("scoutTranPbId", ehs_scout_tran_pb_id);
                                description.put("description", observation_before);
                                description.put("remarks", remarks_before);
                                description.put("rating", rating_sel);
                                description.put("multipleImage", multi_add_ja.toString());
                                obj_arr_description.put(description);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            ScoutPartBModel scoutPartBModel = new ScoutPartBModel();
                            scoutPartBModel.setScout_type_id(name_id);
                            scoutPartBModel.setScout_type_name(name_before);
                            scoutPartBModel.setDescription(observation_before);
                            scoutPartBModel.setRemarks(remarks_before);
                            scoutPartBModel.setRating(rating_sel);
                            // Only paths are stored, so the image files have to still exist at
                            // those paths when syncOfflineData runs.
                            scoutPartBModel.setMultipleImg(modelScout.getCreator_img_path());
                            scoutPartBModelList.add(scoutPartBModel);
                        }
                    } else {
                        snackbar = Snackbar.make(baseLayout, "Fill rating for " + modelScout.getName_before(), Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        submit_validation = false;
                        break;
                    }
                } else {
                    snackbar = Snackbar.make(baseLayout, "Fill compliance for " + modelScout.getName_before(), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    submit_validation = false;
                    break;
                }

            }
        }
        if (submit_validation){
            // The selected item's toString is compared with Constants.select to reject the
            // placeholder; both rejection branches show the same message.
            if (area_location_of_site_spinner.getSelectedItem().toString() != null && !area_location_of_site_spinner.getSelectedItem().toString().isEmpty()) {
                if(!area_location_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)){
                    if(isConnected){
                        CREATE_URL = BASE_URL + "createSecoundryScout";
                        loadingDialog.show();
                        StringRequest strReq = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                try {
                                    Log.e(TAG, "resP_code="+response);
                                    System.out.println(CREATE_URL);
                                    // The loader is dismissed before parsing, so a malformed reply
                                    // still leaves it closed.
                                    loadingDialog.dismiss();
                                    JSONObject obj = new JSONObject(response);
                                    // On success, the next screen depends on how this one was
                                    // opened. From a notification, it goes to
                                    // NotificationReceivedActivity with projectId and androidUrl;
                                    // otherwise it goes to ScoutDashboardActivity with CLEAR_TOP
                                    // and NEW_TASK. Both receive projects, users, permission,
                                    // projectlist and BASE_URL, and this activity then finishes.
                                    if (obj.getString("status").equalsIgnoreCase("success")) {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        Toast.makeText(ScoutFeedbackCreate.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                        Intent intent = null;
                                        Bundle bundle = getIntent().getExtras();
                                        Bundle b1 = new Bundle();
                                        if (bundle != null) {
                                            if (bundle.getString("fromNotification") != null) {
                                                intent = new Intent(ScoutFeedbackCreate.this, NotificationReceivedActivity.class);
                                                b1.putString("projectId", projectId);
                                                b1.putString("androidUrl", androidUrl);

                                            } else {
                                                intent = new Intent(ScoutFeedbackCreate.this, ScoutDashboardActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            }

                                        }
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        b1.putSerializable("projects", projects);
                                        b1.putSerializable("users", users);
                                        b1.putSerializable("permission", permission);
                                        b1.putSerializable("projectlist", projectList);
                                        b1.putString("BASE_URL", BASE_URL);
                                        intent.putExtras(b1);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // A non-success status leaves the form on screen as
                                        // filled, so the user can press submit again.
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
                                // These params are built when Volley sends the request, so they
                                // read the field values at that moment. The project, chosen area
                                // id, manager and in-charge ids and the submitter's employee id
                                // identify the form.
                                Map<String, String> obj = new HashMap<>();
                                obj.put("projectId", sel_projectid);
                                obj.put("locationId", area_or_location_of_Site_id);
                                obj.put("otherLocation", other_loc);
                                obj.put("projectManagerEmpId", pmEmpId);
                                obj.put("ehsInchargeEmpId", ehsEmpId);
                                obj.put("dateTime", current_date_time);
                                obj.put("flag", "0");
                                obj.put("createdBy", users.getEmployee_id());
                                obj.put("primaryId", "0");
                                obj.put("partB", obj_arr_description.toString());

                                System.out.println("Update PARAMS:::::::" + obj.toString());
                                return obj;
                            }
                        };
                        // This uses the same 18-second, no-retry policy as the offline sync, so a
                        // timed-out submit is not posted twice by Volley.
                        strReq.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1.0f));
                        RequestQueue rQueue = Volley.newRequestQueue(this);
                        rQueue.add(strReq);
                        rQueue.getCache().clear();
                    }else {
                        //save to db
                        List<ScoutCreateModel> scoutCreateDbModelList = new ArrayList<>();
                        ScoutCreateModel scoutCreateDbModel = new ScoutCreateModel();
                        //part a
                        scoutCreateDbModel.setProject_id(sel_projectid);
                        scoutCreateDbModel.setProject_name(sel_project_name);
                        scoutCreateDbModel.setLocation_id(area_or_location_of_Site_id);
                        scoutCreateDbModel.setLocation_name(area_or_location_of_Site_name);
                        scoutCreateDbModel.setOther_location(other_loc);
                        //for project manager
                        scoutCreateDbModel.setProject_manager_name(pmEmpName);
                        scoutCreateDbModel.setProject_manager_emp_id(pmEmpId);
                        scoutCreateDbModel.setPm_username(pmUserName);

                        scoutCreateDbModel.setEhs_incharge_name(ehsName);
                        scoutCreateDbModel.setEhs_incharge_emp_id(ehsEmpId);
                        scoutCreateDbModel.setEhs_incharge_username(ehsUserName);

                        scoutCreateDbModel.setDate_time(current_date_time);
                        scoutCreateDbModel.setPrimaryId("0");
                        scoutCreateDbModel.setCreated_by_emp_id(users.getEmployee_id());
                        scoutCreateDbModel.setCreated_by_name(users.getName());
                        scoutCreateDbModel.setCreated_by_username(users.getUsername());
                        scoutCreateDbModelList.add(scoutCreateDbModel);
                        //insert data to db
                        dataBase.scoutDao().insertScout2(scoutCreateDbModelList);
                        int scoutCreateRowId = dataBase.scoutDao().getScoutRowId();
                        for(int k =0;k<scoutPartBModelList.size();k++){
                            scoutPartBModelList.get(k).setScout_create_row_id(scoutCreateRowId);
                        }
                        //insert part B list to db
                        dataBase.scoutDao().insertScoutPartB(scoutPartBModelList);
                        // After an offline save, a success snackbar is shown and the screen is
                        // left the same way as after an online success.
                        snackbar = Snackbar.make(baseLayout, "Data Saved Successfully !", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.Closed));
                        }
                        snackbar.show();
                        Intent intent = null;
                        Bundle bundle = getIntent().getExtras();
                        Bundle b1 = new Bundle();
                        if (bundle != null) {
                            if (bundle.getString("fromNotification") != null) {
                                intent = new Intent(ScoutFeedbackCreate.this, NotificationReceivedActivity.class);
                                b1.putString("projectId", projectId);
                                b1.putString("androidUrl", androidUrl);

                            } else {
                                intent = new Intent(ScoutFeedbackCreate.this, ScoutDashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        b1.putSerializable("projects", projects);
                        b1.putSerializable("users", users);
                        b1.putSerializable("permission", permission);
                        b1.putSerializable("projectlist", projectList);
                        b1.putString("BASE_URL", BASE_URL);
                        intent.putExtras(b1);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    snackbar = Snackbar.make(baseLayout, "Please Select Area/Location ", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }

            }else {
                snackbar = Snackbar.make(baseLayout, "Please Select Area/Location ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }
    }
    /**
     * Master data for sel_projectid is loaded in one call. The first EHS manager and first project
     * manager go into fields, labels and cache, and each scoutAL entry becomes a check row. On
     * success, the loader is not hidden here; getAreaorLocationOfSite is called instead, and its
     * response hides it.
     */
    private void getMasterdata() {
        loadingDialog.show();
        // Fresh lists are created on each call, so the cache writes below hold only this response.
        scoutProjectManagerModelList = new ArrayList<>();
        scoutEhsInchargeModelList = new ArrayList<>();
        String URL = BASE_URL + "getScoutMasterList?projectId="+sel_projectid;
        StringRequest strReq = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    String status = obj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        //for ehsmanager object
                        JSONArray ehsManagerArray = obj.getJSONArray("ehsManagerAL");
                        System.out.println(ehsManagerArray.length());
                        // Only index 0 is used, so extra entries in ehsManagerAL are ignored. An
                        // empty array leaves the fields empty and the cache untouched.
                        if(ehsManagerArray.length()>0){
                            JSONObject json_ehs = ehsManagerArray.getJSONObject(0);
                            ehsEmpId = json_ehs.optString("empId");
                            ehsName  = json_ehs.optString("empName");
                            ehsUserName  = json_ehs.optString("empUserName");
                            tv_ehs_incharge.setText(ehsName + "(" + ehsUserName + ")");
                            ScoutEhsInchargeModel scoutEhsInchargeModel = new ScoutEhsInchargeModel();
                            scoutEhsInchargeModel.setEmp_id(ehsEmpId);
                            scoutEhsInchargeModel.setName(ehsName);
                            scoutEhsInchargeModel.setUsername(ehsUserName);
                            scoutEhsInchargeModelList.add(scoutEhsInchargeModel);
                        }

                        // The cached row is replaced only when the server sent one, so an empty
                        // reply keeps the previous cache for offline use.
                        if (scoutEhsInchargeModelList.size() > 0) {
                            dataBase.scoutDao().deleteEhsIncharge();
                            dataBase.scoutDao().insertEhsIncharge(scoutEhsInchargeModelList);
                        }
                        //for project manager object
                        JSONArray projectManagerArray = obj.getJSONArray("projectManager");
                        System.out.println(projectManagerArray.length());
                        if(projectManagerArray.length()>0){
                            JSONObject json_ehs = projectManagerArray.getJSONObject(0);
                            pmEmpId = json_ehs.optString("empId");
                             pmEmpName  = json_ehs.optString("empName");
                             pmUserName  = json_ehs.optString("empUserName");
                            tv_project_manager.setText(pmEmpName + "(" + pmUserName + ")");
                            ScoutProjectManagerModel scoutProjectManagerModel = new ScoutProjectManagerModel();
                            scoutProjectManagerModel.setEmp_id(pmEmpId);
                            scoutProjectManagerModel.setName(pmEmpName);
                            scoutProjectManagerModel.setEmp_username(pmUserName);
                            scoutProjectManagerModelList.add(scoutProjectManagerModel);
                        }

                        if (scoutProjectManagerModelList.size() > 0) {
                            dataBase.scoutDao().deleteProjectManager();
                            dataBase.scoutDao().insertProjectManager(scoutProjectManagerModelList);
                        }
                        //for scout master
                        JSONArray scoutArray = obj.getJSONArray("scoutAL");
                        // Each check row starts with only its area name and master id; compliance,
                        // rating and images are filled in through the adapter.
                        for (int i = 0; i < scoutArray.length(); i++) {
                            JSONObject json = scoutArray.getJSONObject(i);
                            String areaName = json.optString("fld_area");
                            String areaId = json.optString("fld_ehs_scout_area_master_id");
                            ScoutFeedbackModel model = new ScoutFeedbackModel();
                            model.setName_before(areaName);
                            model.setName_id(areaId);
                            // Rows are appended to the list created in onCreate rather than a new
                            // one.
                            scoutFeedbackModelArrayList.add(model);
                        }
                        // The master cache is replaced before the adapter is built, and both steps
                        // need at least one row.
                        if (scoutFeedbackModelArrayList.size() > 0) {
                            dataBase.scoutDao().deleteScoutMaster();
                            dataBase.scoutDao().insertScoutMaster(scoutFeedbackModelArrayList);
                        }
                            if (scoutFeedbackModelArrayList.size() > 0) {
                                ArrayList<ScoutFeedbackModel> finalScoutFeedbackModelArrayList = scoutFeedbackModelArrayList;
                                scoutFeedbackAdapter = new ScoutFeedbackAdapter(ScoutFeedbackCreate.this, finalScoutFeedbackModelArrayList, ScoutFeedbackCreate.this);
                                recyclerView.setLayoutManager(new LinearLayoutManager(ScoutFeedbackCreate.this, RecyclerView.VERTICAL, false));
                                recyclerView.setAdapter(scoutFeedbackAdapter);
                                recyclerView.setHasFixedSize(true);
                            }
                            // This is called even when scoutAL is empty, so areas still load and
                            // the loader still gets dismissed on their success path.
                            getAreaorLocationOfSite();
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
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
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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
        // The timeout is 180000 ms with no retries.
        strReq.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1.0f));
        RequestQueue rQueue = Volley.newRequestQueue(getApplicationContext());
        rQueue.add(strReq);
        rQueue.getCache().clear();
    }

    @Override
    public void getName(String name, String id) {
    }

    @Override
    public void getPos(int pos) {
    }

    /**
     * group indexes the adapter's rows and child indexes an image within that row's creator_img
     * list; the Base64 string is passed to ZoomActivityNew under image. Example: group 1, child 0
     * opens the first image of the second row.
     */
    @Override
    public void getChildAndGrpPos(int child, int group) {
        String image_str = scoutFeedbackAdapter.getArrayListData().get(group).getCreator_img().get(child);
        Intent intent = new Intent(this, ZoomActivityNew.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image", image_str);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Updated through the DroidListener callback; the value only affects later checks, since
        // the data already shown is not reloaded.
        this.isConnected = isConnected;
    }

    //image dialog
    public void getImageCameraDialog2(int pos,ScoutFeedbackModel scoutFeedbackModel2) {
        scoutFeedbackModel = scoutFeedbackModel2;
        this.pos = pos;
        imageDialog.show();
    }
    /**
     * The picker is launched with request code 3000, which onActivityResult matches to read the
     * chosen image.
     */
    private void dispatchSelectPictureIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3000);
    }

    /**
     * A file named with the current time to 14 digits (yyyyMMddHHmmss) is prepared under
     * Pictures/BaseProductAllImage, and the camera app is asked to write the photo there with
     * request code 3300. Two captures in the same second get the same name and path.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        final String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = mediaStorageDir.getPath() + File.separator + timeStamp + ".jpg";

        outFile = new File(file_path);
        // The parent folders and an empty file are created first when the file is absent; an
        // IOException is only printed, and the camera intent still goes out.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String path = outFile.toString();
        // The file is exposed through a FileProvider content URI whose authority is the package
        // name plus .provider; FileProvider throws if no provider with that authority covers this
        // path.
        Uri uri = FileProvider.getUriForFile(ScoutFeedbackCreate.this, getApplicationContext().getPackageName() +
                ".provider", outFile);
        takePictureIntent2.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        startActivityForResult(takePictureIntent2, 3300);
    }
    private void permissions(int type)
    {
        if(type==1){
            // type 1 is the camera path, and any other value is the gallery path.
            // checkSelfPermission returns 0 when granted and -1 when denied, so the sum works as
            // follows: 0 + 0 stays 0 and launches the camera, while 0 + -1 = -1 requests three
            // permissions with code 3200 instead.
            int permissIONCHECK = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (permissIONCHECK != 0) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                dispatchTakePictureIntent2();
            }

        }else{
            // Gallery access needs only READ_EXTERNAL_STORAGE. Without it, a request with code
            // 3100 is made and the picker is not opened from here.
            int permission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {

            Log.e(TAG, "req_code=" + requestCode + ",result_code=" + resultCode);
            super.onActivityResult(requestCode, resultCode, data);
            // The camera branch waits 4000 ms through a main-thread Handler, with the loader
            // showing, before decoding outFile. It then encodes the image, makes a thumbnail and
            // appends both to the recorded row.
            if (requestCode == 3300 && resultCode == RESULT_OK) {
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap pick_bm = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        ByteArrayOutputStream pick_baos = new ByteArrayOutputStream();
                        if (pick_bm != null) {
                            // PNG ignores the quality value 50, so the Base64 string is a lossless
                            // PNG of the bitmap after compression.
                            pick_bm.compress(Bitmap.CompressFormat.PNG, 50, pick_baos);
                            byte[] pick_img_byte = pick_baos.toByteArray();
                            image_string = android.util.Base64.encodeToString(pick_img_byte, android.util.Base64.NO_WRAP);
                            arr_image_string.add(image_string);
                            // Thumbnails are forced to 400×400 without filtering, so the aspect
                            // ratio is not kept; an 800×600 bitmap becomes 400×400.
                            Bitmap scaleBitmap = Bitmap.createScaledBitmap(pick_bm, 400, 400, false);
                            bitmapList.add(scaleBitmap);
                            ArrayList<Bitmap> multipleBitmap;
                            ArrayList<String> multi_Img;
                            ArrayList<String> multi_path_Img;

                            // The three per-row lists run in parallel: the thumbnail, the Base64
                            // string and the file path are appended at the same index, which
                            // getChildAndGrpPos and the offline save rely on. A model with no
                            // bitmap list yet gets three new lists.
                            if (scoutFeedbackModel.getArrayListImgBitmap()!= null) {
                                multipleBitmap = scoutFeedbackModel.getArrayListImgBitmap();
                                multi_Img = scoutFeedbackModel.getCreator_img();
                                multi_path_Img = scoutFeedbackModel.getCreator_img_path();
                            } else {
                                multi_Img = new ArrayList<>();
                                multipleBitmap = new ArrayList<>();
                                multi_path_Img = new ArrayList<>();
                            }
                            if (multipleBitmap != null) {
                                multipleBitmap.add(multipleBitmap.size(), scaleBitmap);
                                multi_Img.add(multi_Img.size(), image_string);
                                multi_path_Img.add(multi_path_Img.size(), file_path);
                            } else {
                                multi_Img.add(0, image_string);
                                multipleBitmap.add(0, scaleBitmap);
                                multi_path_Img.add(0, file_path);
                            }
                            scoutFeedbackModel.setArrayListImgBitmap(multipleBitmap);
                            scoutFeedbackModel.setCreator_img(multi_Img);
                            scoutFeedbackModel.setCreator_img_path(multi_path_Img);
                            // The updated model is handed back to the adapter at the position
                            // recorded in getImageCameraDialog2.
                            scoutFeedbackAdapter.getUpdateList2(scoutFeedbackModel,pos);

                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }
                    }
                }, 4000);

            }
            // For a gallery pick, the file path is looked up from the URI's DATA column. If the
            // resolver returns no cursor, the URI's own path is used; if no path results, nothing
            // happens.
            if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                Cursor returnCursor = getContentResolver().query(selectedImage, null, null, null, null);
                String path = null;
                if (returnCursor == null) {
                    path = selectedImage.getPath();
                } else {
                    if (returnCursor.moveToFirst()) {
                        int columnind = returnCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (columnind >= 0) {
                            path = returnCursor.getString(columnind);
                        }
                    }
                }
                if (!TextUtils.isEmpty(path)) {
                    File AndroidFile = new File(path);
                    // The existence check only logs; decoding is attempted either way, and
                    // failures fall into the catches below.
                    if (AndroidFile.exists()) {
                        Log.e("FileExist", "Files exists!!");
                    } else {
                        Log.e("FileExist", "Files doesn't exist!!");
                    }

                    try {

                        Bitmap bitmapofAndroid = Compressor.getDefault(getApplicationContext()).compressToBitmap(AndroidFile);
                        ByteArrayOutputStream AndroidBaos = new ByteArrayOutputStream();
                        if (bitmapofAndroid != null) {
                            bitmapofAndroid.compress(Bitmap.CompressFormat.PNG, 50, AndroidBaos);
                            byte[] imageBytes = AndroidBaos.toByteArray();
                            image_string = android.util.Base64.encodeToString(imageBytes, android.util.Base64.NO_WRAP);
                            arr_image_string.add(image_string);

                            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmapofAndroid, 400, 400, false);
                            bitmapList.add(scaleBitmap);

                            ArrayList<Bitmap> multipleBitmap;
                            ArrayList<String> multi_Img;
                            ArrayList<String> multi_path_Img;

                            //add current data to the previous data from array list
                            if (scoutFeedbackModel.getArrayListImgBitmap() != null) {
                                multipleBitmap = scoutFeedbackModel.getArrayListImgBitmap();
                                multi_Img = scoutFeedbackModel.getCreator_img();
                                multi_path_Img = scoutFeedbackModel.getCreator_img_path();
                            } else {
                                multipleBitmap = new ArrayList<>();
                                multi_Img = new ArrayList<>();
                                multi_path_Img = new ArrayList<>();
                            }
                            if (multipleBitmap != null) {
                                multipleBitmap.add(multipleBitmap.size(), scaleBitmap);
                                multi_Img.add(multi_Img.size(), image_string);
                                // The path stored here is the resolved gallery path, not file_path
                                // from the camera.
                                multi_path_Img.add(multi_path_Img.size(), path);
                            } else {
                                multipleBitmap.add(0, scaleBitmap);
                                multi_Img.add(0, image_string);
                                multi_path_Img.add(0, path);
                            }
                            scoutFeedbackModel.setArrayListImgBitmap(multipleBitmap);
                            scoutFeedbackModel.setCreator_img(multi_Img);
                            scoutFeedbackModel.setCreator_img_path(multi_path_Img);
                           scoutFeedbackAdapter.getUpdateList2(scoutFeedbackModel,pos);

                        }

                    } catch (OutOfMemoryError e) {
                        // An OutOfMemoryError while decoding, encoding or scaling shows Large
                        // Image instead of ending the activity.
                        android.widget.Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    /**
     * A full-size ImageView with weight 1 and 5 px margins is appended to imageThumbLayout, so
     * each added image takes an equal share of that layout.
     */
    private void showImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(5, 5, 5, 5);
        layoutParams.weight = 1;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);
        imageThumbLayout.addView(imageView);
    }
}
