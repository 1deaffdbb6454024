/*
 * Builds and submits a PPE issuance form for one project. On create it starts Volley GET requests
 * against BASE_URL. One loads the EHS incharge, one loads the store approvers for the spinner, and
 * one loads vendors for the contractor autocomplete; the vendor reply then triggers the item
 * master load that fills a two-column grid. Users add images from the camera or gallery, and each
 * is compressed and Base64-encoded into arr_image_string, with a display path in the parallel
 * arrFilePath list. Callbacks set the shared fields vendorId, ehs_incargeId, storeApproverId,
 * remark and kitlist, and createPPPRequest reads them to post one form-encoded record to
 * createPPEIssuance. On success it opens the open/close list screen and finishes.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Models.FuelRequisitionApprovalTwoModel;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for issuing PPE items to a contractor. It relies on inherited members such as
 * mDrawerLayout, tittleText, loadingDialog, dismissDialog, baseLayout, snackbar, gson and
 * dataBase.
 */
public class PPPIssuanceActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Built in getKitItem once the item list arrives. onClickListener reads items through it, so
     * it stays null until that first successful load.
     */
    PPPAdapter adapter;
    RecyclerView open_close_recyclerView;
    ImageView uploadimg;
    BottomSheetMaterialDialog imageDialog;

    /**
     * Request code whose result branch reads a file path from the "result_file_path" extra. The
     * camera and gallery flows use 3300 and 3000 instead.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    /**
     * The file being processed in the request-code-1 branch. It is reassigned to the compressed
     * copy for png, jpg and jpeg files.
     */
    private File file;

    /**
     * PPE items shown in the grid, in server order. getKitItem appends to it and never clears it,
     * and createPPPRequest sends one quantity entry for each element.
     */
    private ArrayList<PPPMaster> kitlist;

    /**
     * Paths shown in the attachment strip. Each add here is paired with an add to arr_image_string
     * in the same branch, so index i in both lists refers to the same attachment.
     */
    private ArrayList<String> arrFilePath;
    /**
     * Base64 payloads and file names that createPPPRequest turns into the attachment JSON array.
     * The order of the adds is the order sent.
     */
    ArrayList<Base64ImgModel> arr_image_string;
    RecyclerView recyclerView_file;
    FilePathAdapter filePathAdapter;
    /**
     * Full path of the camera target file. dispatchTakePictureIntent2 sets it, and the capture
     * result branch adds it to arrFilePath.
     */
    String file_path = "";
    private String file_string;

    /**
     * Server root that every endpoint name is appended to directly, so it needs a trailing
     * separator. The intent's value replaces the inherited default only when extras are present.
     */
    String BASE_URL;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    CardView dateFromToCardview;
    ImageView back_btn;
    Permission permission;
    TextInputEditText remarkEdit;
    TextView tvs_incharge, project_txt;
    Spinner store_incharge;
    Button submit;
    /**
     * Set only by picking an entry from the contractor dropdown. Typing text without picking
     * leaves it empty, and editing the text after a pick keeps the picked id.
     */
    private String vendorId = "";
    private String vendorName = "";
    /**
     * Updated only when the field is non-empty, so clearing the field keeps the last non-empty
     * text. It starts as an empty string and is sent as is.
     */
    private String remark = "";
    private String assign_to_emp_id = "";
    String status;
    private String CREATE_URL = "";
    AutoCompleteTextView contractorAuto;
    private List<Vendor> vendorList;
    ArrayList<NameAndIdModel> ehsCategoryArrayList;
    ArrayList<ObservationListModel> observationListModelArrayList;

    /**
     * Starts as a single "(select)" entry and is replaced by the server list on success. Only the
     * server list is ever bound to the spinner.
     */
    private List<FuelRequisitionApprovalTwoModel> approver2List;
    /**
     * Employee id of the EHS incharge, filled from GetIncidentPMandInchagreDetails and sent as
     * approval1. It stays empty until that call succeeds.
     */
    private String ehs_incargeId = "";
    /**
     * Employee id chosen in the store incharge spinner, sent as approval2.
     */
    private String storeApproverId = "";

    /**
     * Inflates the form into the inherited drawer layout, reads the launch extras and wires the
     * views, then starts the lookups. One shared loading dialog covers all requests, and each
     * reply dismisses it, so it can close while another request is still pending. The extras must
     * carry projects, because the request URLs and the project label call it directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.activity_p_p_p_issuance, null, false);
        // Index 0 makes the form the drawer layout's first child, the position DrawerLayout treats
        // as main content.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("PPE Issuance");

        loadingDialog = new Dialog(this);
        // The user can dismiss the loading dialog with the back button, even while a request is
        // running.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Falls back to the inherited BASE_URL value when the key is absent.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        open_close_recyclerView = findViewById(R.id.recyclerView_ppp);
        dateFromToCardview = findViewById(R.id.card_date_range);
        kitlist = new ArrayList<PPPMaster>();
        arrFilePath = new ArrayList<String>();
        arr_image_string = new ArrayList<Base64ImgModel>();
        contractorAuto = findViewById(R.id.assigned_to_auto);
        store_incharge = findViewById(R.id.tv_ehs_incharge_2);
        remarkEdit = findViewById(R.id.remarkedit);
        uploadimg = findViewById(R.id.capturepicture);
        tvs_incharge = findViewById(R.id.tv_ehs_incharge_1);
        submit = findViewById(R.id.submit_btn);
        project_txt = findViewById(R.id.projectTextview);
        recyclerView_file = findViewById(R.id.recyclerView_file_path);
        // Horizontal strip of attachment previews, with nested scrolling turned off for this list.
        recyclerView_file.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recyclerView_file.setNestedScrollingEnabled(false);

        // getVendors chains getKitItem from its own response, so the PPE grid loads only after the
        // vendor reply. getMasterData and getProjectManagerAndEHSIncharge run alongside it.
        getVendors();
        getMasterData();
        getProjectManagerAndEHSIncharge();

        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Editable.toString never returns null, so only the emptiness test matters. An
                // emptied field leaves remark unchanged.
                if (editable.toString() != null && !editable.toString().isEmpty()) {
                    remark = editable.toString();
                }
            }

        });

        // Bottom sheet offering two image sources. The positive "Click" button goes to the camera
        // path through permissions(1), and the negative "Select" button goes to the gallery path
        // through permissions(2). Each button closes the sheet right after starting its path.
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

        // Two-column grid. Fixed size tells RecyclerView that item changes do not resize the list
        // view itself.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);


        // Validation and posting both happen in createPPPRequest.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPPPRequest();
            }
        });
        // The project name is shown with a leading dash, for example a project named P shows as
        // "-P".
        project_txt.setText("-" + projects.getProjectname());

        // A Spinner reports its first item as selected once an adapter is bound. So
        // storeApproverId takes the first server approver even if the user never opens the list.
        store_incharge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FuelRequisitionApprovalTwoModel list = (FuelRequisitionApprovalTwoModel) parent.getItemAtPosition(position);
                storeApproverId = list.getEmployee_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches the EHS incharge for the current project, with incidentType fixed at 0. On a
     * "success" status it shows "name(username)" in tvs_incharge and stores the employee id in
     * ehs_incargeId. Any other status or a parse error shows a snackbar and leaves the id empty,
     * which blocks submission.
     */
    private void getProjectManagerAndEHSIncharge() {
        String URL = this.BASE_URL + "GetIncidentPMandInchagreDetails?" +
                "programid=" + projects.getProjectId() + "&incidentType=0";
        StringRequest ActivitRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                // getJSONObject throws rather than returning null when the key is
                                // missing, so a missing detailsList lands in the catch below.
                                JSONObject dataObject = jsonObject.getJSONObject("detailsList");
                                if (dataObject != null) {
                                    String userName = dataObject.getString("ehsInchargeUserName");
                                    String ehsInchargeName = dataObject.getString("ehsInchargeName");
                                    // No space goes before the bracket: name N and user name u
                                    // display as "N(u)".
                                    tvs_incharge.setText(ehsInchargeName + "(" + userName + ")");
                                    ehs_incargeId = dataObject.getString("ehsInchargeEmpID");

                                    ProjectManagerAndEHSInchargeModel projectManagerAndEHSInchargeModel = new ProjectManagerAndEHSInchargeModel();
                                    projectManagerAndEHSInchargeModel.setEhsInchargeUserName(userName);
                                    projectManagerAndEHSInchargeModel.setEhsInchargeName(ehsInchargeName);
                                    projectManagerAndEHSInchargeModel.setEhsInchargeNameAndUserName(ehsInchargeName + "(" + userName + ")");
                                    projectManagerAndEHSInchargeModel.setEhsInchargeEmpId(ehs_incargeId);
                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data in project manager!", Snackbar.LENGTH_SHORT);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
        // Three-minute timeout with one retry and backoff multiplier 1.0, so the retry also waits
        // three minutes. A stalled request can take about six minutes before the error listener
        // runs.
        ActivitRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        // Each call builds its own request queue from the application context.
        RequestQueue requestQueueActivityData = Volley.newRequestQueue(getApplicationContext());
        requestQueueActivityData.add(ActivitRequest);
        requestQueueActivityData.getCache().clear();
    }

    /**
     * Loads the second-level approvers for the project from FuelRequisitionMaster and binds them
     * to the store incharge spinner. Each entry's text comes from the model's toString. A
     * non-"success" status changes nothing in this callback; parse errors and network failures
     * show a snackbar.
     */
    private void getMasterData() {
        loadingDialog.show();
        approver2List = new ArrayList<>();
        approver2List.add(new FuelRequisitionApprovalTwoModel("(select)", "", "", "", ""));
        String URL = BASE_URL + "FuelRequisitionMaster?projectId=" + projects.getProjectId();
        StringRequest request = new StringRequest(Request.Method.GET, URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("approver2_DetailsList");
                    // Arrays.asList returns a fixed-size list backed by the parsed array, so
                    // approver2List cannot grow or shrink afterwards.
                    approver2List = Arrays.asList(gson.fromJson(jsonArray.toString(), FuelRequisitionApprovalTwoModel[].class));
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    ArrayAdapter<FuelRequisitionApprovalTwoModel> approver2IncAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, approver2List);
                    approver2IncAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    store_incharge.setAdapter(approver2IncAdapter);
                }
            } catch (Exception exception) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                exception.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                // Context.getColor(int) needs API 23, so older devices keep the default snackbar
                // color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
    }

    /**
     * Validates the contractor and the approvers, then posts one issuance record. Both checks
     * always run, so one tap can raise both messages. The attachment and quantity arrays are built
     * and sent only when both checks pass.
     */
    public void createPPPRequest() {
        boolean isValid = true;

        // Requires a dropdown-picked vendorId and non-empty contractor text. Text typed without a
        // pick fails here.
        if (!(vendorId != null && !vendorId.isEmpty() && contractorAuto.getText().toString() != null && !contractorAuto.getText().toString().isEmpty())) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Contractor Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            isValid = false;
        }

        // ehs_incargeId comes from the incharge lookup and storeApproverId from the spinner.
        // Either one being empty stops submission.
        if (!(ehs_incargeId != null && !ehs_incargeId.isEmpty() && storeApproverId != null && !storeApproverId.toString().isEmpty())) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Approver Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            isValid = false;
        }

        if (isValid) {
            // Each attachment becomes {"fileName": name, "file": base64}, and getParams later
            // serializes the array to a string. A put that throws skips only that entry.
            final JSONArray ImgjsonArray = new JSONArray();
            for (int i = 0; i < arr_image_string.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("fileName", arr_image_string.get(i).getFile_name());
                    jsonObject.put("file", arr_image_string.get(i).getBase_64());
                    ImgjsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Every grid item is sent, including unset ones, and a null or empty value becomes
            // quantity "0". An item with id "7" and value "" becomes
            // {"quantity":"0","item_master_id":"7"}; with value "3" it becomes
            // {"quantity":"3","item_master_id":"7"}.
            final JSONArray CountJsonrray = new JSONArray();
            for (int i = 0; i < kitlist.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (kitlist.get(i).getValue() == null || kitlist.get(i).getValue().equalsIgnoreCase("")) {
                        jsonObject.put("quantity", "0");
                    } else {
                        jsonObject.put("quantity", kitlist.get(i).getValue());
                    }
                    jsonObject.put("item_master_id", kitlist.get(i).getId());
                    CountJsonrray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            CREATE_URL = BASE_URL + "createPPEIssuance";
            loadingDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.e("TAG", "resP_code=" + response);
                                System.out.println(CREATE_URL);
                                loadingDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                if (status.equalsIgnoreCase("success")) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Toast.makeText(PPPIssuanceActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                    // On success the list screen opens with the same project,
                                    // user, permission, project list and BASE_URL. CLEAR_TOP
                                    // removes activities above an existing instance of that
                                    // screen, and finish closes this form.
                                    Bundle bundlePPP = new Bundle();
                                    Intent i_openpps = new Intent(PPPIssuanceActivity.this, OpenClosePPPActivity.class);
                                    i_openpps.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    bundlePPP.putSerializable("projects", projects);
                                    bundlePPP.putSerializable("users", users);
                                    bundlePPP.putSerializable("permission", permission);
                                    bundlePPP.putSerializable("projectlist", projectList);
                                    bundlePPP.putString("BASE_URL", BASE_URL);
                                    i_openpps.putExtras(bundlePPP);
                                    startActivity(i_openpps);
                                    finish();
                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    // When status is not "success", the raw response body is shown
                                    // as the message, using the inherited snackbar field.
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
                // Volley sends these as a form-encoded POST body. attachment and ppe_listDetail
                // carry JSON arrays as strings, and remarks is an empty string when nothing was
                // typed.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("project", projects.getProjectId());
                    params.put("contractor_id", vendorId);
                    params.put("remarks", remark);
                    params.put("createdBy", users.getEmpId());
                    params.put("approval1", ehs_incargeId);
                    params.put("approval2", storeApproverId);
                    params.put("attachment", ImgjsonArray.toString());
                    params.put("ppe_listDetail", CountJsonrray.toString());

                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }
            };
            // Zero retries, so a POST that times out after three minutes is not resent by Volley
            // and each valid tap produces at most one send.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 0, 1.0f));
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
            requestQueue.getCache().clear();
        }
    }

    /**
     * id 1 is the camera path and any other id is the gallery path. Each branch launches its
     * intent directly only when the permissions it checks are already granted; otherwise it only
     * requests them.
     */
    private void permissions(int id) {
        if (id == 1) {
            int PERMISSION_ALL = 1;
            String[] PERMISSIONS = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the two checks is
            // 0 only when both write-storage and camera are granted. READ_EXTERNAL_STORAGE is
            // requested but not checked here. The request code works out to 1 * 3200 = 3200.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(
                    this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS,
                        PERMISSION_ALL * 3200
                );
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            // The gallery path needs only read access, and it requests it under code 3100.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    private void dispatchSelectPictureIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        // Sets the type as image/*. This ensures only components of type image are selected
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3000);
    }

    /**
     * Turns a returned file or image into one attachment: it adds a Base64 entry to
     * arr_image_string and a display path to arrFilePath, then rebuilds the strip's adapter over
     * the whole list. The camera (3300) and gallery (3000) branches wait 3000 ms on a main-thread
     * Handler before reading the image, with the loading dialog shown meanwhile. Results other
     * than RESULT_OK fall through every branch and are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            String filePath = data.getStringExtra("result_file_path");
            if (filePath != null) {
                file = new File(filePath);
                if (file.exists()) {
                    try {
                        Log.e("TAG", "file_path=" + filePath);
                        // Only png, jpg and jpeg files, in any letter case, are compressed first.
                        // Any other file is encoded exactly as read.
                        if (Constants.getExt(filePath).equalsIgnoreCase("png") || Constants.getExt(filePath).equalsIgnoreCase("jpg") || Constants.getExt(filePath).equalsIgnoreCase("jpeg")) {
                            // Compression yields a different file, so the name sent below is the
                            // compressed file's name while arrFilePath keeps the original path.
                            file = Compressor.getDefault(this.getApplicationContext()).compressToFile(file);
                        }
                        // Base64 grows data by a third: a 300,000-byte file becomes a
                        // 400,000-character string, held in memory and later in the POST body.
                        file_string = Constants.encodeFileToBase64Binary(file);
                        Base64ImgModel imgModel = new Base64ImgModel();
                        imgModel.setBase_64(file_string);
                        imgModel.setFile_name(file.getName());
                        arr_image_string.add(imgModel);
                        arrFilePath.add(filePath);
                        filePathAdapter = new FilePathAdapter(this, arrFilePath);
                        recyclerView_file.setAdapter(filePathAdapter);
                    } catch (OutOfMemoryError oe) {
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
            loadingDialog.show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        // Reads the photo the camera wrote into outFile, which must still hold the
                        // path set by dispatchTakePictureIntent2.
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        Log.e("TAG", "file_name=" + outFile.getName());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            // The compressed bitmap is re-encoded as PNG, which is lossless and
                            // ignores the quality argument. The name sent stays the .jpg file
                            // name.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] byteArrayImage = baos.toByteArray();
                            file_string = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);

                            Base64ImgModel imgModel = new Base64ImgModel();
                            imgModel.setBase_64(file_string);
                            imgModel.setFile_name(outFile.getName());
                            arr_image_string.add(imgModel);
                            // file_path and outFile name the same file, since
                            // dispatchTakePictureIntent2 sets both together.
                            arrFilePath.add(file_path);
                            filePathAdapter = new FilePathAdapter(PPPIssuanceActivity.this, arrFilePath);
                            recyclerView_file.setAdapter(filePathAdapter);
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }
                    } catch (OutOfMemoryError oe) {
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
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    // Resolves the picked content URI to a filesystem path. Without a cursor the
                    // URI's own path is used; otherwise the path comes from the DATA column of the
                    // first row.
                    Uri selectedImage = data.getData();
                    Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
                    String picturePath = null;
                    if (cursor == null) {
                        picturePath = selectedImage.getPath();
                    } else {
                        // The DATA column gives a filesystem path. If the column is absent, the
                        // index is -1 and the path stays null.
                        if (cursor.moveToFirst()) {
                            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            if (idx >= 0) {
                                picturePath = cursor.getString(idx);
                            }
                        }
                    }

                    // An empty path skips the image entirely and closes the loading dialog.
                    if (!TextUtils.isEmpty(picturePath)) {
                        File file;
                        file = new File(picturePath);
                        // The existence check only logs. Compression is attempted either way.
                        if (file.exists()) {
                            Log.e("FileExist", "Files exists!!");
                        } else {
                            Log.e("FileExist", "Files doesn't exist!!");
                        }
                        try {
                            Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                            Log.e("TAG", "file_name=" + file.getName());
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            if (bitmap != null) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                byte[] byteArrayImage = baos.toByteArray();
                                file_string = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);

                                Base64ImgModel imgModel = new Base64ImgModel();
                                imgModel.setBase_64(file_string);
                                imgModel.setFile_name(file.getName());
                                arr_image_string.add(imgModel);
                                // In this branch the display path is the resolved picture path and
                                // the name sent is that file's own name.
                                arrFilePath.add(picturePath);
                                filePathAdapter = new FilePathAdapter(PPPIssuanceActivity.this, arrFilePath);
                                recyclerView_file.setAdapter(filePathAdapter);
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            }
                        } catch (OutOfMemoryError oe) {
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
     * Creates an empty target file Pictures/BaseProductAllImage/<timestamp>.jpg in public external
     * storage. It then asks the camera app to write the photo there through a FileProvider URI,
     * and the result arrives with request code 3300. The yyyyMMddHHmmss pattern gives a 14-digit
     * name with one-second resolution.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File picturePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = picturePath.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            // Parent folders are created first because createNewFile fails when the folder is
            // missing. An IOException is only printed, and the intent is still sent.
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        // The authority is the package name plus ".provider" and must match a provider declared
        // for this app. getUriForFile throws IllegalArgumentException for a file outside that
        // provider's configured paths.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(takePictureIntent, 3300);
    }

    /**
     * Camera target file shared between dispatchTakePictureIntent2 and the 3300 result branch.
     */
    File outFile;

    /**
     * All three OnItemClickListener callbacks have empty bodies, so calling them has no effect.
     */
    @Override
    public void getPos(int params) {

    }

    @Override
    public void getChildAndGrpPos(int parentPos, int childPos) {

    }

    @Override
    public void getName(String name, String _id) {

    }

    /**
     * Loads the project's vendors for the contractor field, stores them in the local database,
     * then calls getKitItem. companyid is fixed at 3 in the query. A missing vendorId defaults to
     * "0" and a missing name to an empty string.
     */
    public void getVendors() {
        vendorList = new ArrayList<>();
        String VENDOR_URL = BASE_URL + "Vendor?companyid=3&projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, VENDOR_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Vendor");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Vendor vendorObj = new Vendor();
                                    vendorObj.setVendorId(jsonObject1.optString("vendorId", "0"));
                                    vendorObj.setVendorName(jsonObject1.optString("name", ""));
                                    vendorObj.setProjectId(projects.getProjectId());
                                    vendorList.add(vendorObj);
                                }
                                // Only a non-empty list replaces the stored vendors for this
                                // project, deleting and then inserting, and binds the dropdown. An
                                // empty list leaves the stored rows and the field without
                                // suggestions. Threshold 1 shows suggestions from the first typed
                                // character, matched against each Vendor's toString.
                                if (vendorList.size() > 0) {
                                    dataBase.vendorDao().deleteVendors(projects.getProjectId());
                                    dataBase.vendorDao().insertVendor(vendorList);
                                    ArrayAdapter arrayAdapter = new ArrayAdapter<Vendor>(getApplicationContext(), R.layout.autocomplete_custom, vendorList);
                                    contractorAuto.setThreshold(1);
                                    contractorAuto.setAdapter(arrayAdapter);
                                }

                                // Attached on every "success" reply. This listener is the only
                                // place vendorId and vendorName are set.
                                contractorAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Vendor vendor = (Vendor) parent.getItemAtPosition(position);
                                        vendorId = vendor.getVendorId();
                                        vendorName = vendor.getVendorName();
                                    }
                                });
                                System.out.println("VendorList:::::" + vendorList.size());
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                            // Runs after both the success and the non-success status paths, but
                            // not after a parse exception or a network error; in those cases the
                            // PPE grid stays empty.
                            getKitItem();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                });
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Passed to PPPAdapter for item clicks. It expects each clicked view's tag to be its
     * RecyclerView.ViewHolder, because the tag is cast directly, and it looks the item up through
     * adapter by adapter position.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
            int position = viewHolder.getAdapterPosition();
            final PPPMaster data = adapter.getItem(position);
        }
    };

    /**
     * Fetches the PPE item master list and shows it in the two-column grid. Each entry's id and
     * description come from optString, which yields an empty string for a missing key. Items are
     * appended to kitlist, and the RETRY action on the failure snackbars calls this method again.
     */
    public void getKitItem() {
        loadingDialog.show();
        String URL = this.BASE_URL + "getEhsPPEItemMaster";
        StringRequest ActivitRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray dataarray = jsonObject.getJSONArray("list");
                                System.out.println(dataarray.length());
                                for (int i = 0; i < dataarray.length(); i++) {

                                    JSONObject dataobject = dataarray.getJSONObject(i);
                                    String id = dataobject.optString("fld_ehs_ppe_issuance_master_id");
                                    String name = dataobject.optString("fld_desc");

                                    PPPMaster pppMaster = new PPPMaster();
                                    pppMaster.setName(name);
                                    pppMaster.setId(id);
                                    kitlist.add(pppMaster);
                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                // The adapter is handed the kitlist reference, and
                                // createPPPRequest reads each quantity from the PPPMaster objects
                                // in kitlist.
                                adapter = new PPPAdapter(PPPIssuanceActivity.this, kitlist, onClickListener);
                                open_close_recyclerView.setAdapter(adapter);
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getKitItem();
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getKitItem();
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
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getKitItem();
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Same three-minute timeout with one retry as the other GET requests.
        ActivitRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueueActivityData = Volley.newRequestQueue(getApplicationContext());
        requestQueueActivityData.add(ActivitRequest);
        requestQueueActivityData.getCache().clear();
    }
}
