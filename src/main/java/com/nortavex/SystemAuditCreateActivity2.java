/*
 * Runs a screen where a user fills in a checklist audit and saves it to a server as a draft or a
 * submission. Checklist groups load either as a blank template (getMaster) or with saved answers
 * and image links (getFilledMaster), and are shown through SystemAuditGrpAdapter. Saving posts the
 * audit header first in setDraft_btn. Its returned lastId then drives sendChecklist, which posts
 * one checklist item per request, in sequence. Camera or gallery images attach to the item chosen
 * in getImageCameraDialog2. The status field, "1" for draft and "2" for submit, decides whether
 * the save ends by leaving the screen or by reloading the audit.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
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
import com.google.android.material.textfield.TextInputEditText;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Models.SystemAuditChildModel;
import com.nortavex.Models.SystemAuditGrpModel;
import com.nortavex.Models.SystemAuditModel;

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
 * Uses fields that are not declared here and so come from BaseActivity: mDrawerLayout, tittleText,
 * iv_draft, loadingDialog, dismissDialog, snackbar, baseLayout, BASE_URL, projects, projectList
 * and permission. DroidListener is implemented only to receive connectivity changes.
 */
public class SystemAuditCreateActivity2 extends BaseActivity implements DroidListener {
    /**
     * Index, within its group, of the checklist item that the next camera or gallery image belongs
     * to. It is set by getImageCameraDialog2 and passed to auditAdapter.updateChild once the image
     * is processed.
     */
    int pos;
    Context context;
    /**
     * Bottom sheet offering the camera ("Click") or the gallery ("Select"). It is built at the end
     * of onCreate, so getImageCameraDialog2 can only show it after onCreate has finished.
     */
    BottomSheetMaterialDialog imageDialog;
    LinearLayoutManager linearLayoutManager;
    /**
     * Flat list of every child parsed by getMaster or getFilledMaster across all groups. It is
     * recreated at the start of each load.
     */
    ArrayList<SystemAuditChildModel> auditOfflineChildList;
    /**
     * Set to the adapter's group list when the header save succeeds. Its size is logged when the
     * checklist chain reaches its end.
     */
    List<SystemAuditGrpModel> systemAuditGrpModelListDuplicate;
    /**
     * Every picked or captured image on this screen, scaled to 400x400, in the order the images
     * were added. The per-item copies live on the child models.
     */
    ArrayList<Bitmap> bitmapList;
    /**
     * Base64 string of every image added on this screen, kept in the same order as bitmapList.
     */
    ArrayList<String> arr_image_string;
    List<SystemAuditGrpModel> auditGrpModelList;
    List<SystemAuditChildModel> auditChildModelList;
    /**
     * Checklist item that receives the next image. Each getImageCameraDialog2 call replaces it,
     * and onActivityResult writes into whichever item is stored here when the result arrives.
     */
    SystemAuditChildModel systemAuditChildModel;
    Users user;

    /**
     * Camera target file. onActivityResult reads the captured photo back from it, so it has to
     * keep pointing at the file handed to the camera until the result comes in.
     */
    File outFile;
    RecyclerView recyclerView;
    TextInputEditText training_needed_text_input_text, suggestion_for_improvement_txt, weakness_text_input_text, strength_text_input_text;
    Button submit_btn, draft_btn;
    SystemAuditGrpAdapter auditAdapter;
    /**
     * Queue used only by sendChecklist. It is created for the first item and reused for every
     * later item in the chain.
     */
    RequestQueue checklistQueue;
    ArrayList<SystemAuditChildModel> auditChildList;
    private boolean isConnected = false;
    String audit_as_per_schedule = "";
    /**
     * True when an existing audit is opened. In that case initialize() calls getFilledMaster
     * instead of getMaster.
     */
    private boolean edit = false;
    /**
     * Save status sent to the server: "1" from both draft buttons and "2" from submit. The
     * response handlers read it to choose between leaving the screen and staying on it.
     */
    String status = "1";
    SystemAuditModel systemAuditModel;
    /**
     * Group position of the item that receives the pending image; paired with pos.
     */
    int groupPos = 0;
    String area_id = "";
    String training_needed = "";
    /**
     * Overwritten by setDraft_btn and sendChecklist before each request, so it always holds the
     * endpoint of the most recent post.
     */
    String CREATE_URL = "";
    String audit_date = "";

    String functional_head_or_Site = "";
    String auditors = "";
    String strength = "";
    String weakness = "";
    String suggestion_for_improvement = "";
    private String TAG = getClass().getSimpleName();
    /**
     * Absolute path of the current camera file. It is stored with the image in the item's path
     * list.
     */
    private String file_path = "";

    /**
     * Builds the screen by inflating the layout into the inherited drawer, copying the launch
     * extras into fields and then calling initialize(), which starts the checklist load. The
     * extras have to be read first because initialize() chooses the loader from edit, and both
     * loaders build their URLs from BASE_URL. The text fields are then prefilled from
     * systemAuditModel, so the "model" extra has to be present even for a new audit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedLayout = inflater.inflate(R.layout.activity2_system_audit, null, false);
        bitmapList = new ArrayList<>();
        // Added at index 0, so the audit layout becomes the drawer's first child.
        mDrawerLayout.addView(inflatedLayout, 0);
        tittleText.setText("Audit");
        iv_draft.setVisibility(View.VISIBLE);
        arr_image_string = new ArrayList<>();
        // Without extras, every string field keeps its empty default, and user and
        // systemAuditModel stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            audit_date = extras.getString(Constants.audit_date);
            area_id = extras.getString(Constants.area_id);
            functional_head_or_Site = extras.getString(Constants.functional_head_of_site_or_office);
            auditors = extras.getString(Constants.auditors);
            audit_as_per_schedule = extras.getString(Constants.audit_as_per_schedule);
            Log.e(TAG,"audit_as_per_scheudule="+audit_as_per_schedule);
            user = (Users) extras.getSerializable("users");
            edit = extras.getBoolean("edit");
            systemAuditModel = (SystemAuditModel) extras.getSerializable("model");
            projects = (Projects) extras.getSerializable("projects");
            projectList = (ArrayList) extras.getSerializable("projectlist");
            BASE_URL = extras.getString("BASE_URL");
            permission = (Permission) extras.getSerializable("permission");
        }
        // Has to follow the extras block, because initialize() binds the text fields used just
        // below and starts a network load that needs BASE_URL and edit.
        initialize();
        // Toolbar draft icon: same action as draft_btn. It sets status "1" and saves the four text
        // fields exactly as they stand, with no validation.
        iv_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "1";
                strength = strength_text_input_text.getText().toString();
                training_needed = training_needed_text_input_text.getText().toString();
                weakness = weakness_text_input_text.getText().toString();
                suggestion_for_improvement = suggestion_for_improvement_txt.getText().toString();
                setDraft_btn();
            }
        });
        // A draft save skips every checklist and text-field check, so empty fields go to the
        // server as empty strings.
        draft_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "1";
                training_needed = training_needed_text_input_text.getText().toString();
                strength = strength_text_input_text.getText().toString();
                weakness = weakness_text_input_text.getText().toString();
                suggestion_for_improvement = suggestion_for_improvement_txt.getText().toString();
                setDraft_btn();
            }
        });
        // Prefills the four text fields from the opened audit. This works only because
        // initialize() has already bound the fields.
        suggestion_for_improvement_txt.setText(systemAuditModel.getImprovements());
        strength_text_input_text.setText(systemAuditModel.getStrength());
        weakness_text_input_text.setText(systemAuditModel.getWeakness());
        training_needed_text_input_text.setText(systemAuditModel.getTraining_needed());
        // Submit sets status "2" and validates before saving. It first checks every checklist
        // item, group by group, then the four text fields in the order strength, weakness,
        // suggestion, training. Only the first failure is reported, as a red snackbar, and in that
        // case nothing is sent.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "2";
                Boolean valid = true;
                training_needed = training_needed_text_input_text.getText().toString();
                strength = strength_text_input_text.getText().toString();
                weakness = weakness_text_input_text.getText().toString();
                suggestion_for_improvement = suggestion_for_improvement_txt.getText().toString();
                // With no adapter yet (no groups loaded), the item checks are skipped and only the
                // text fields are validated.
                List<SystemAuditGrpModel> arrayList = auditAdapter != null ? auditAdapter.getArrayListData() : null;
                if (arrayList != null && arrayList.size() > 0) {
                    for (int sub_start = 0; sub_start < arrayList.size(); sub_start++) {
                        SystemAuditGrpModel systemAuditGrpModel = arrayList.get(sub_start);
                        // Once an item has failed, the else branch stops the scan of the remaining
                        // groups.
                        if (valid) {
                            List<SystemAuditChildModel> systemAuditChildModelList = systemAuditGrpModel.getSystemAuditChildModelList();
                            for (SystemAuditChildModel model : systemAuditChildModelList) {
                                JSONObject jsonObject = new JSONObject();
                                String tran_r2_id = systemAuditGrpModel.getTran_r2_id();
                                String id = systemAuditGrpModel.getId();
                                String myint = model.getAnswer();
                                String check_status = String.valueOf(model.getCheck_status());
                                String desc_id = model.getDesc_id();
                                String desciption = model.getDesciption();


                                String header_name = systemAuditGrpModel.getName();


                                String observation = model.getValue();
                                String remarks = model.getRemarks();
                                String nc_remarks = model.getNc_remarks();
                                // An item with check_status 1 also needs a Major/Minor answer. For
                                // example, an item marked 1 with an empty answer stops here, and
                                // the message names its description and its group.
                                if (check_status.equalsIgnoreCase("1")) {
                                    if (!(myint != null && !myint.isEmpty())) {
                                        valid = false;
                                        Snackbar snackbar = Snackbar.make(baseLayout, "Major/Minor cannot be blank for " + desciption+" in "+header_name, Snackbar.LENGTH_SHORT);
                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(SystemAuditCreateActivity2.this, R.color.NotStarted));
                                        snackbar.show();
                                        break;
                                    }
                                }

                                // Observation is required for every item, whether or not it is
                                // marked as a nonconformity.
                                if(!(observation != null && !observation.isEmpty())){
                                    valid = false;
                                    Snackbar snackbar = Snackbar.make(baseLayout, "Observation cannot be blank for " + desciption+" in "+header_name, Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(SystemAuditCreateActivity2.this, R.color.NotStarted));
                                    snackbar.show();
                                    // break only leaves the item loop; the outer loop then sees
                                    // valid as false and stops too.
                                    break;

                                }
                                // Items marked 1 also need their nonconformity description, held
                                // in nc_remarks.
                                if (check_status.equalsIgnoreCase("1")) {
                                    if (!(nc_remarks != null && !nc_remarks.isEmpty())) {
                                        valid = false;
                                        Snackbar snackbar = Snackbar.make(baseLayout, "Description of Nonconformity cannot be blank for " + desciption+" in "+header_name, Snackbar.LENGTH_SHORT);
                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(SystemAuditCreateActivity2.this, R.color.NotStarted));
                                        snackbar.show();
                                        break;
                                    }
                                }


                            }
                        } else {
                            break;
                        }
                    }
                }
                // The text fields are checked only after all items pass, and only the first blank
                // one in this nesting order is reported.
                if (valid) {
                    if (strength != null && !strength.isEmpty()) {
                        if (weakness != null && !weakness.isEmpty()) {
                            if (suggestion_for_improvement != null && !suggestion_for_improvement.isEmpty()) {
                                if (training_needed != null && !training_needed.isEmpty()) {
                                    // Every check passed, so this is the same save path as a
                                    // draft, now carrying status "2".
                                    setDraft_btn();
                                } else {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "Training Needed cannot be blank ", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(SystemAuditCreateActivity2.this, R.color.NotStarted));
                                    snackbar.show();

                                }
                            } else {
                                Snackbar snackbar = Snackbar.make(baseLayout, "Suggestion for improvement cannot be blank ", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(SystemAuditCreateActivity2.this, R.color.NotStarted));
                                snackbar.show();

                            }


                        } else {
                            Snackbar snackbar = Snackbar.make(baseLayout, "Weakness cannot be blank ", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(SystemAuditCreateActivity2.this, R.color.NotStarted));
                            snackbar.show();

                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Strength cannot be blank ", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(SystemAuditCreateActivity2.this, R.color.NotStarted));
                        snackbar.show();

                    }
                }
            }
        });
        // Both buttons dismiss the sheet after calling permissions(). That call either starts the
        // camera or gallery intent at once or first asks for the missing permissions.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // 1 selects the camera path in permissions().
                        permissions(1);
                        imageDialog.dismiss();
                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // 2 selects the gallery path in permissions().
                        permissions(2);
                        imageDialog.dismiss();

                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
    }

    /**
     * Posts the audit header to createEhsSysAudit: plan id, date, area, auditors, the four text
     * fields and status. On a "success" reply, the returned lastId starts the per-item chain in
     * sendChecklist with the first group's children, and the loading dialog stays up until that
     * chain ends or fails. When no adapter exists, only the header is saved: status "2" then
     * leaves the screen, and a draft shows a yellow "Data saved as draft." snackbar. Every other
     * outcome dismisses the dialog and shows a red snackbar.
     */
    private void setDraft_btn() {
        Boolean valid = true;
        if (valid) {
            // The header endpoint is appended directly to BASE_URL from the launch extras.
            CREATE_URL = BASE_URL + "createEhsSysAudit";
            loadingDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {
                        Log.e(TAG, "resP_code=" + response);

                        System.out.println(CREATE_URL);
                        JSONObject obj = new JSONObject(response);
                        // Only a case-insensitive "success" continues; any other status value
                        // shows "Activity not Updated". A reply that is not JSON, or that has no
                        // status key, throws into the catch and shows "An error occurred!".
                        if (obj.getString("status").equalsIgnoreCase("success")) {
                            if (auditAdapter != null) {
                                // sendChecklist consumes the lists returned by getArrayListData,
                                // removing each item once the server accepts it and each group
                                // once it is emptied.
                                List<SystemAuditGrpModel> stringList = auditAdapter.getArrayListData();
                                systemAuditGrpModelListDuplicate = auditAdapter.getArrayListData();
                                if (stringList != null && stringList.size() > 0) {
                                    loadingDialog.show();
                                    // The chain always starts from the first group's first child.
                                    // sendChecklist moves on to later groups by itself.
                                    SystemAuditGrpModel systemAuditGrpModel = stringList.get(0);
                                    if (systemAuditGrpModel != null) {
                                        List<SystemAuditChildModel> systemAuditChildModelList = systemAuditGrpModel.getSystemAuditChildModelList();
                                        if (systemAuditChildModelList != null) {
                                            sendChecklist(obj.getString("lastId"), systemAuditChildModelList, stringList);

                                        }
                                    }
                                }
                            } else {
                                // Header-only path. It is reached only when no adapter was ever
                                // set, because both loaders create the adapter only when at least
                                // one group was parsed.
                                if (status.equalsIgnoreCase("2")) {

                                    Intent intent = null;
                                    Bundle extras = getIntent().getExtras();
                                    Bundle bundle = new Bundle();

                                    if (extras != null) {

                                        // Goes back to NotificationReceivedActivity when the
                                        // screen was opened from a notification. Otherwise it
                                        // opens ThreeLayerAuditDashboardActivity with
                                        // NEW_TASK|CLEAR_TOP, which brings an existing dashboard
                                        // instance forward and clears the activities above it.
                                        if (extras.getString("fromNotification") != null) {
                                            intent = new Intent(SystemAuditCreateActivity2.this, NotificationReceivedActivity.class);

                                        } else {
                                            intent = new Intent(SystemAuditCreateActivity2.this, ThreeLayerAuditDashboardActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        }
                                    }

                                    // Forwards the same session extras this screen was launched
                                    // with: projects, user, permission, project list and base URL.
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", user);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);


                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();

                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Data saved as draft.", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.yellow600));
                                }

                                snackbar.show();
                            }

                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }

                            snackbar.show();
                        }

                    } catch (Exception ex) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }

                        snackbar.show();
                        ex.printStackTrace();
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
                // Volley calls getParams while building the request body, so these values are read
                // at send time. Status and the four text fields were set by the click handler just
                // before. createdBy reads from user, so the "users" extra has to be present.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("auditPlanId", systemAuditModel.getEhs_sys_audit_audit_plan_master_id());
                    params.put("auditDate", audit_date);
                    params.put("training_needed", training_needed);
                    params.put("areaId", area_id);
                    params.put("auditTranIdR1", systemAuditModel.getEhs_sys_audit_tran_r1_id());
                    params.put("auditorName", auditors);
                    params.put("strength", strength);
                    params.put("auditAsPerSchedule", audit_as_per_schedule);
                    params.put("weakness", weakness);
                    params.put("suggestionImpr", suggestion_for_improvement);
                    params.put("functionalheadId", functional_head_or_Site);
                    params.put("status", status);
                    params.put("createdBy", user.getEmployee_id());

                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }
            };
            // 18000 ms timeout, 0 retries and backoff multiplier 1, so a timeout goes straight to
            // the error listener without resending the header.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(18 * 1000, 0, 1));
            // A new RequestQueue is started for every header save, unlike the checklist chain,
            // which reuses checklistQueue.
            RequestQueue rQueue = Volley.newRequestQueue(this);
            rQueue.add(stringRequest);
            rQueue.getCache().clear();
        }
    }


    // Sends the first checklist item; on success continues with the next item, then the next group.
    private void sendChecklist(String last_id, List<SystemAuditChildModel> systemAuditChildModelList, List<SystemAuditGrpModel> systemAuditGrpModelList) {
        // The array built here holds one object, for the first child only; the remaining items go
        // out in later calls. The list has to be non-empty, because get(0) is taken without a
        // check.
        JSONArray jsonArray = new JSONArray();
        SystemAuditChildModel systemAuditChildModel = systemAuditChildModelList.get(0);
        JSONObject jsonObject = new JSONObject();

        String tran_r2_id = systemAuditChildModel.getTran_r2_id();

        String header_id = systemAuditChildModel.getHeader_id();
        String check_status = String.valueOf(systemAuditChildModel.getCheck_status());
        String desc_id = systemAuditChildModel.getDesc_id();
        String myint = systemAuditChildModel.getAnswer();
        String observation = systemAuditChildModel.getValue();
        String remarks = systemAuditChildModel.getRemarks();
        String nc_remarks = systemAuditChildModel.getNc_remarks();
        // Attachments are paired by index: file name i goes with Base64 data i from
        // getCreator_img. onActivityResult appends to both lists together, which keeps them
        // aligned. With two images a and b the result is [{fileName:a, file:<base64 of a>},
        // {fileName:b, file:<base64 of b>}].
        ArrayList<String> arr_file_name = systemAuditChildModel.getArrFileName();
        JSONArray jsonArray1 = new JSONArray();
        if (arr_file_name != null) {
            int i = 0;
            while (arr_file_name.size() > i) {
                JSONObject jsonObject1 = new JSONObject();
                if (arr_file_name.size() > i) {
                    String file_name = arr_file_name.get(i);
                    try {
                        jsonObject1.put("fileName", file_name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // When the Base64 list is shorter than the name list, the extra entries are sent
                // with fileName only.
                ArrayList<String> arrayList4 = systemAuditChildModel.getCreator_img();
                if (arrayList4.size() > i) {
                    String encoded_image = arrayList4.get(i);
                    try {
                        jsonObject1.put("file", encoded_image);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                i++;
                jsonArray1.put(jsonObject1);
            }
        }
        try {
            // Item fields as sent to the server. check_status goes out twice, as nc_status_flag
            // and as ncStatus. The attachment array is embedded as a JSON string, not as a nested
            // array.
            jsonObject.put("sysAuditTranR2Id", systemAuditChildModel.getTran_r2_id());
            jsonObject.put("checklistHeaderId", header_id);
            jsonObject.put("checklistDescId", desc_id);
            jsonObject.put("observation", observation);
            jsonObject.put("remarks", remarks);
            jsonObject.put("nc_status_flag", check_status);
            jsonObject.put("major_or_minor", myint);
            jsonObject.put("ncStatus", check_status);
            jsonObject.put("ncremarks", nc_remarks);
            jsonObject.put("multipleAttachedment", jsonArray1.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        // CREATE_URL is shared with setDraft_btn; from here on it holds the checklist endpoint.
        CREATE_URL = BASE_URL + "saveEhsSysAuditChecklist";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL
                , new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    Log.e(TAG, "resP_code_img=" + response);
                    System.out.println(CREATE_URL);
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        // The item is removed only after the server accepts it, so a failure
                        // leaves the unsent item at the head of its list.
                        systemAuditChildModelList.remove(0);
                        if (systemAuditChildModelList.size() > 0) {
                            // The next call is made from inside the response callback, after the
                            // previous sendChecklist has already returned, so long lists do not
                            // build up nested calls.
                            sendChecklist(last_id, systemAuditChildModelList, systemAuditGrpModelList);
                        } else {
                            // The finished group is dropped, and the loop then skips any following
                            // groups whose child list is null or empty. For example, groups
                            // [G1(a,b), G2(), G3(c)] produce requests a, b, c. After b, G1 is
                            // removed and the loop drops G2, so c is sent next. After c, G3 is
                            // removed and the list is empty.
                            systemAuditGrpModelList.remove(0);
                            while (systemAuditGrpModelList.size() > 0 && systemAuditGrpModelList.get(0) != null
                                    && (systemAuditGrpModelList.get(0).getSystemAuditChildModelList() == null
                                    || systemAuditGrpModelList.get(0).getSystemAuditChildModelList().isEmpty())) {
                                systemAuditGrpModelList.remove(0);
                            }
                            if (systemAuditGrpModelList.size() > 0) {
                                SystemAuditGrpModel systemAuditGrpModel = systemAuditGrpModelList.get(0);
                                if (systemAuditGrpModel != null) {
                                    List<SystemAuditChildModel> systemAuditChildModelList = systemAuditGrpModel.getSystemAuditChildModelList();
                                    if (systemAuditChildModelList != null) {
                                        if (systemAuditChildModelList.size() > 0) {
                                            sendChecklist(last_id, systemAuditChildModelList, systemAuditGrpModelList);

                                        } else {
                                            systemAuditGrpModelList.remove(0);
                                            if (systemAuditGrpModelList != null) {
                                                sendChecklist(last_id, systemAuditChildModelList, systemAuditGrpModelList);
                                            }
                                        }

                                    } else {
                                        systemAuditGrpModelList.remove(0);
                                        if (systemAuditGrpModelList != null) {
                                            sendChecklist(last_id, systemAuditChildModelList, systemAuditGrpModelList);
                                        }
                                    }
                                }
                            } else {
                                // The last item of the last group has been accepted, so the whole
                                // save is complete.
                                Log.e(TAG, "size345=" + systemAuditGrpModelListDuplicate.size());
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // On submit the screen leaves for NotificationReceivedActivity or
                                // SystemAuditDashboardActivity, passing on the same session extras
                                // as the header-only path.
                                if (status.equalsIgnoreCase("2")) {
                                    Intent intent = null;
                                    Bundle extras = getIntent().getExtras();
                                    Bundle bundle = new Bundle();

                                    if (extras != null) {

                                        if (extras.getString("fromNotification") != null) {
                                            intent = new Intent(SystemAuditCreateActivity2.this, NotificationReceivedActivity.class);
                                        } else {
                                            intent = new Intent(SystemAuditCreateActivity2.this, SystemAuditDashboardActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        }
                                    }

                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", user);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);

                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                }
                                Toast.makeText(context, "Data Saved", Toast.LENGTH_SHORT).show();
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // A draft stays on screen. The header's lastId becomes the audit's
                                // tran r1 id, so the next save sends it as auditTranIdR1, and
                                // getFilledMaster reloads the saved items with their server ids
                                // and image links.
                                if (!status.equalsIgnoreCase("2")) {
                                    systemAuditModel.setEhs_sys_audit_tran_r1_id(last_id);
                                    getFilledMaster();
                                }
                            }
                        }

                    } else {
                        // A rejection, exception or network error stops the chain at this item.
                        // Items already accepted have been removed from the lists; the rest are
                        // still there.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }

                        snackbar.show();
                    }

                } catch (Exception ex) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }

                    snackbar.show();
                    ex.printStackTrace();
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

                // sysAuditTranId ties every item to the header that setDraft_btn created.
                params.put("sysAuditTranId", last_id);
                params.put("auditCheckList", jsonArray.toString());
                params.put("empId", user.getEmployee_id());

                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // Same no-retry policy as the header post.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18 * 1000, 0, 1));
        // One queue serves the whole chain. Each request is added only from the previous one's
        // response, so items reach the server strictly in list order, one at a time.
        if (checklistQueue == null) {
            checklistQueue = Volley.newRequestQueue(this);
        }
        RequestQueue rQueue = checklistQueue;
        rQueue.add(stringRequest);
        rQueue.getCache().clear();
    }

    /**
     * from_where 1 is the camera path; any other value is the gallery path. Each path starts its
     * intent at once when the needed permissions are already held, and otherwise asks for them
     * with request code 3200 (camera) or 3100 (gallery).
     */
    private void permissions(int from_where) {
        if (from_where == 1) {
            // checkSelfPermission returns 0 for granted and -1 for denied, so the sum equals
            // PERMISSION_GRANTED (0) only when both are granted. For example, storage granted and
            // camera denied gives 0 + -1 = -1, which triggers the request.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(
                    this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            // The gallery path needs only read access to storage.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.
                                READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Starts an image picker. The picked image comes back to onActivityResult with request code
     * 3000.
     */
    private void dispatchSelectPictureIntent() {
        Intent selectPictureIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        selectPictureIntent.setType("image/*");
        selectPictureIntent.putExtra("return-data", true);
        startActivityForResult(selectPictureIntent, 3000);
    }

    /**
     * Creates an empty file under Pictures/BaseProductAllImage in public external storage, named
     * by a 14-digit yyyyMMddHHmmss timestamp. The camera gets a FileProvider content URI for that
     * file, writes the full photo into it, and onActivityResult (code 3300) reads it back from
     * outFile.
     */
    private void dispatchTakePictureIntent2() {
        Intent dispatchTakePictureIntent = new
                Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = storageDir.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String url1 = outFile.toString();
        // The content URI uses the authority package name + ".provider", which has to match a
        // FileProvider declared for the app or getUriForFile throws.
        dispatchTakePictureIntent.putExtra
                (MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(dispatchTakePictureIntent, 3300);
    }

    /**
     * Handles two results: 3300 (camera photo in outFile) and 3000 (gallery pick in data). Both
     * compress the image, encode it as Base64 without line breaks, and add it to the screen-wide
     * lists. Both also append it to the target item's four parallel lists (bitmaps, Base64, paths,
     * names) and then ask the adapter to redraw that item at pos within groupPos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "req_code=" + requestCode+",result_code="+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            loadingDialog.show();
            // The Handler is created on the main thread, so the compression runs on the UI thread
            // after a fixed 4000 ms pause, while the loading dialog is showing.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Compressor reads outFile, the file the camera wrote. A null bitmap skips the
                    // whole attachment step.
                    Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        // The Base64 string is taken before scaling, so the uploaded image keeps
                        // the Compressor output size. The stored bitmap is then shrunk to 400x400,
                        // unfiltered, for display.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                        String image = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                        String file_name = outFile.getName();
                        arr_image_string.add(image);
                        bitmap = Bitmap.createScaledBitmap(bitmap, 400, 400, false);
                        bitmapList.add(bitmap);
                        ArrayList<Bitmap> arrayListImgBitmap;
                        ArrayList<String> arrayListImgBase64;
                        ArrayList<String> arr_file_name;
                        ArrayList<String> arr_file_path;

                        // An existing bitmap list means the item already has images, and its other
                        // three lists are reused too; otherwise four new lists are started.
                        // Appending at size() keeps index i pointing at the same image in all four
                        // lists, which sendChecklist relies on.
                        if (systemAuditChildModel.getArrayListImgBitmap() != null) {
                            arrayListImgBitmap = systemAuditChildModel.getArrayListImgBitmap();
                            arrayListImgBase64 = systemAuditChildModel.getCreator_img();
                            arr_file_path = systemAuditChildModel.getCreator_img_path();
                            arr_file_name = systemAuditChildModel.getArrFileName();
                        } else {
                            arrayListImgBase64 = new ArrayList<String>();
                            arrayListImgBitmap = new ArrayList<Bitmap>();
                            arr_file_name = new ArrayList<String>();
                            arr_file_path = new ArrayList<String>();
                        }
                        if (arrayListImgBitmap != null) {
                            arrayListImgBitmap.add(arrayListImgBitmap.size(), bitmap);
                            arrayListImgBase64.add(arrayListImgBase64.size(), image);
                            arr_file_path.add(arr_file_path.size(), file_path);
                            arr_file_name.add(arr_file_name.size(), file_name);

                        } else {
                            arrayListImgBase64.add(0, image);
                            arrayListImgBitmap.add(0, bitmap);
                            arr_file_name.add(0, file_name);
                            arr_file_path.add(0, file_path);
                        }
                        // Writing the lists back matters when the model started without images:
                        // the new lists exist only in local variables until these setters run.
                        systemAuditChildModel.setArrayListImgBitmap(arrayListImgBitmap);
                        systemAuditChildModel.setArrFileName(arr_file_name);
                        systemAuditChildModel.setCreator_img(arrayListImgBase64);
                        systemAuditChildModel.setCreator_img_path(arr_file_path);
                        // updateChild gets the item index and group position that
                        // getImageCameraDialog2 stored.
                        auditAdapter.updateChild(systemAuditChildModel, pos, groupPos);

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                        }
                    }

                }
            }, 4000);

        }
       
        // Gallery result. data carries the picked URI, which is resolved to a file path because
        // Compressor reads from a File.
        if (requestCode == 3000 && resultCode == RESULT_OK && null != data) {
            Uri selectedImageUri2 = data.getData();
            String imagePath = "";
            // The path comes from the DATA column of the first row. When the resolver returns no
            // cursor, the URI's own path is used instead. When the column is absent, imagePath
            // stays empty and the pick is ignored.
            Cursor cursor = getContentResolver().query(selectedImageUri2, null, null, null, null);
            if (cursor == null) {
                imagePath = selectedImageUri2.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        imagePath = cursor.getString(idx);
                    }
                }
            }
            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                // Whether the file exists is only logged; processing continues either way.
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                Bitmap bitmap2 = null;
                try {

                    bitmap2 = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap2 != null) {
                        bitmap2.compress(Bitmap.CompressFormat.PNG, 50, baos);
                        String image = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                        String file_name = file.getName();
                        arr_image_string.add(image);
                        bitmap2 = Bitmap.createScaledBitmap(bitmap2, 400, 400, false);
                        bitmapList.add(bitmap2);
                        ArrayList<Bitmap> arrayListImgBitmap;
                        ArrayList<String> arrayListImgBase64;
                        ArrayList<String> arr_file_name;
                        ArrayList<String> arr_file_path;

                        if (systemAuditChildModel.getArrayListImgBitmap() != null) {
                            arrayListImgBitmap = systemAuditChildModel.getArrayListImgBitmap();
                            arrayListImgBase64 = systemAuditChildModel.getCreator_img();
                            arr_file_name = systemAuditChildModel.getArrFileName();
                            arr_file_path = systemAuditChildModel.getCreator_img_path();
                        } else {
                            arrayListImgBitmap = new ArrayList<Bitmap>();
                            arrayListImgBase64 = new ArrayList<String>();
                            arr_file_name = new ArrayList<String>();
                            arr_file_path = new ArrayList<String>();


                        }
                        if (arrayListImgBitmap != null) {
                            arrayListImgBitmap.add(arrayListImgBitmap.size(), bitmap2);
                            arrayListImgBase64.add(arrayListImgBase64.size(), image);
                            // Gallery images record the resolved source path in the item's path
                            // list.
                            arr_file_path.add(arr_file_path.size(), imagePath);
                            arr_file_name.add(arr_file_name.size(), file_name);

                        } else {
                            arrayListImgBitmap.add(0,bitmap2);
                            arrayListImgBase64.add(0, image);
                            arr_file_path.add(0, imagePath);
                            arr_file_name.add(0, file_name);

                        }

                        systemAuditChildModel.setArrayListImgBitmap(arrayListImgBitmap);
                        systemAuditChildModel.setArrFileName(arr_file_name);
                        systemAuditChildModel.setCreator_img(arrayListImgBase64);
                        systemAuditChildModel.setCreator_img_path(arr_file_path);
                        auditAdapter.updateChild(systemAuditChildModel, pos, groupPos);

                    }
                } catch (OutOfMemoryError ex) {
                    // An image too large to decode in memory is reported with a "Large Image"
                    // toast; other failures are only printed.
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Public entry point that records the target item, its index i within the group and the group
     * position, then shows the image sheet. onActivityResult reads these three fields when the
     * result returns, so they have to be set before a capture or pick completes.
     */
    public void getImageCameraDialog2(int i, SystemAuditChildModel systemAuditChildModel, int groupPosition) {
        this.systemAuditChildModel = systemAuditChildModel;
        pos = i;
        groupPos = groupPosition;
        imageDialog.show();

    }

    /**
     * Loads the saved checklist for the audit whose tran r1 id is on systemAuditModel, using a GET
     * to getEhsSysAuditChecklistImages. Each header in checkListAL becomes a group, and each entry
     * of its checkListDescAL becomes a child carrying the saved answers. Parsed groups are
     * appended to auditGrpModelList, and a new adapter is set only when that list is non-empty. A
     * respCode other than "200" shows "No activity found!".
     */
    private void getFilledMaster() {
        loadingDialog.show();
        auditChildList = new ArrayList<>();
        auditOfflineChildList = new ArrayList<>();
        String URL = BASE_URL + "getEhsSysAuditChecklistImages?auditTranId=" + systemAuditModel.getEhs_sys_audit_tran_r1_id();

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("checkListAL");
                        System.out.println(jsonArray.length());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String id = jsonObject1.optString("fld_ehs_sys_chklist_header_id");
                            String name = jsonObject1.optString("fld_desc");
                            SystemAuditGrpModel systemAuditGrpModel = new SystemAuditGrpModel();
                            systemAuditGrpModel.setId(id);
                            systemAuditGrpModel.setName(name);
                            JSONArray jsonArray1 = jsonObject1.getJSONArray("checkListDescAL");
                            // A fresh list per group keeps each group's children separate, while
                            // auditOfflineChildList collects the children of every group.
                            auditChildList = new ArrayList<>();
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                String desc = jsonObject2.optString("fld_desc");
                                String desc_id = jsonObject2.optString("fld_ehs_sys_audit_chl_lst_desc_master_id");
                                String clause = jsonObject2.optString("fld_clause");
                                String remarks = jsonObject2.optString("fld_remarks");
                                String flup_remarks = jsonObject2.optString("fld_flup_remarks");
                                String observation = jsonObject2.optString("fld_observation");
                                String nc_remarks = jsonObject2.optString("fld_nc_remarkm");
                                String nc_status_flag = jsonObject2.optString("fld_nc_status");
                                String tran_r2_id = jsonObject2.optString("fld_ehs_sys_audit_tran_r2_id");
                                String major_or_minor = jsonObject2.optString("fld_nc_major_minor");
                                SystemAuditChildModel systemAuditChildModel = new SystemAuditChildModel();
                                systemAuditChildModel.setDesciption(desc);
                                systemAuditChildModel.setRemarks(remarks);
                                systemAuditChildModel.setTran_r2_id(tran_r2_id);
                                systemAuditChildModel.setNc_remarks(nc_remarks);
                                systemAuditChildModel.setAnswer(major_or_minor);
                                // The saved Major/Minor text maps to the adapter state, ignoring
                                // case: the major string resource gives 0, the minor one gives 1,
                                // and anything else, including "", gives -1.
                                if (systemAuditChildModel.getAnswer().equalsIgnoreCase(context.getResources().getString(R.string.major))) {
                                    systemAuditChildModel.setState(0);
                                } else if (systemAuditChildModel.getAnswer().equalsIgnoreCase(context.getResources().getString(R.string.minor))) {
                                    systemAuditChildModel.setState(1);
                                } else {
                                    systemAuditChildModel.setState(-1);
                                }
                                systemAuditChildModel.setValue(observation);
                                // Integer.valueOf throws on a missing or non-numeric flag, since
                                // optString yields "". That ends the whole parse in the catch with
                                // "Error fetching activity data!".
                                systemAuditChildModel.setCheck_status(Integer.valueOf(nc_status_flag));
                                // Flag "1" both sets check_status to 1 and pre-selects the item.
                                if (nc_status_flag.equalsIgnoreCase("1")) {
                                    systemAuditChildModel.setSelected(true);
                                } else {
                                    systemAuditChildModel.setSelected(false);
                                }
                                systemAuditChildModel.setHeader_id(id);
                                systemAuditChildModel.setHeader_name(name);
                                systemAuditChildModel.setDesc_id(desc_id);

                                auditChildList.add(systemAuditChildModel);
                                auditOfflineChildList.add(systemAuditChildModel);
                                ArrayList<String> creator_img_array_list = new ArrayList<>();
                                // getJSONArray throws when creatorImageAL is missing, unlike the
                                // optString reads above.
                                JSONArray image_jsonArray = jsonObject2.getJSONArray("creatorImageAL");
                                if (image_jsonArray != null && image_jsonArray.length() > 0) {
                                    for (int k = 0; k < image_jsonArray.length(); k++) {
                                        JSONObject jsonObject3 = image_jsonArray.getJSONObject(k);
                                        String fld_image = jsonObject3.optString("fld_image");
                                        String fld_image_type = jsonObject3.optString("fld_image_type");
                                        // Only images of type CREATE become full URLs under
                                        // IMG_BASE_URL + "ehs/sysaudit/". The view path list is
                                        // set only when the array has entries.
                                        if (fld_image_type.equalsIgnoreCase("CREATE")) {
                                            creator_img_array_list.add(Constants.IMG_BASE_URL + "ehs/sysaudit/" + fld_image);
                                        }
                                    }
                                    systemAuditChildModel.setCreator_img_view_path(creator_img_array_list);
                                }

                            }
                            systemAuditGrpModel.setSystemAuditChildModelList(auditChildList);
                            auditGrpModelList.add(systemAuditGrpModel);
                        }

                        // With no groups, no adapter is created, which also makes the submit
                        // handler skip the item checks.
                        if (auditGrpModelList.size() > 0) {
                            auditAdapter = new SystemAuditGrpAdapter(context, auditGrpModelList);
                            recyclerView.setAdapter(auditAdapter);
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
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
                } catch (Exception ex) {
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
                    ex.printStackTrace();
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

        // 3 * 60 * 1000 = 180000 ms timeout, with Volley's default retry count and backoff, unlike
        // the no-retry saves.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads the blank checklist template from getThreeLayerSysAuditMasterList. Each entry of
     * "list" becomes a group, and each entry of its descList becomes a child holding only the
     * description, header and description ids. This endpoint signals success with "status" =
     * "success", while getFilledMaster checks respCode "200".
     */
    private void getMaster() {
        loadingDialog.show();
        auditChildList = new ArrayList<>();
        auditOfflineChildList = new ArrayList<>();
        String URL = BASE_URL + "getThreeLayerSysAuditMasterList";

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        System.out.println(jsonArray.length());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String id = jsonObject1.optString("fld_ehs_sys_audit_chl_lst_hdr_master_id");
                            String desc = jsonObject1.optString("fld_desc");
                            SystemAuditGrpModel systemAuditGrpModel = new SystemAuditGrpModel();
                            systemAuditGrpModel.setId(id);
                            systemAuditGrpModel.setName(desc);
                            JSONArray jsonArray1 = jsonObject1.getJSONArray("descList");
                            auditChildList = new ArrayList<>();
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                String desc1 = jsonObject2.optString("fld_desc");
                                String desc_id = jsonObject2.optString("fld_ehs_sys_audit_chl_lst_desc_master_id");
                                String clause = jsonObject2.optString("fld_clause");


                                SystemAuditChildModel systemAuditChildModel = new SystemAuditChildModel();
                                systemAuditChildModel.setDesciption(desc1);
                                systemAuditChildModel.setHeader_id(id);
                                systemAuditChildModel.setHeader_name(desc);
                                systemAuditChildModel.setDesc_id(desc_id);
                                // New items carry tran r2 id "0", which sendChecklist forwards as
                                // sysAuditTranR2Id; items loaded by getFilledMaster carry the
                                // server's id instead.
                                systemAuditChildModel.setTran_r2_id("0");
                                auditChildList.add(systemAuditChildModel);
                                auditOfflineChildList.add(systemAuditChildModel);
                            }
                            systemAuditGrpModel.setSystemAuditChildModelList(auditChildList);
                            auditGrpModelList.add(systemAuditGrpModel);
                        }

                        if (auditGrpModelList.size() > 0) {
                            auditAdapter = new SystemAuditGrpAdapter(context, auditGrpModelList);
                            recyclerView.setAdapter(auditAdapter);
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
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
                } catch (Exception ex) {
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
                    ex.printStackTrace();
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Resets the header text and background colours of every visible group row, and hides the
     * nested item list of each visible group other than groupPosition, tagging it with the hide
     * string. Only rows on screen are touched. It relies on each row being a CardView whose
     * LinearLayout holds a header LinearLayout (with the name TextView first) followed by the
     * nested RecyclerView.
     */
    public void expandAllViews(int groupPosition) {

        final int firstListItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        final int lastListItemPosition = linearLayoutManager.findLastVisibleItemPosition();

        // The bounds come from the layout manager, so if rows 3 to 7 are visible the loop visits
        // exactly positions 3, 4, 5, 6 and 7.
        for (int i = firstListItemPosition; i <= lastListItemPosition; i++) {


            SystemAuditGrpAdapter.ViewHolder vh = ((SystemAuditGrpAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(i));
            View view = vh.itemView;

            LinearLayout linearLayout = (LinearLayout) ((CardView) view).getChildAt(0);

            LinearLayout group_linear_layout = (LinearLayout) linearLayout.getChildAt(0);
            RecyclerView nested_recycler_view = (RecyclerView) linearLayout.getChildAt(1);

            TextView nameTextView = (TextView) group_linear_layout.getChildAt(0);

            nameTextView.setTextColor(getResources().getColor(R.color.textColor));
            group_linear_layout.setBackgroundColor(getResources().getColor(R.color.white));


            // The group at groupPosition keeps its current visibility; this method never makes a
            // list visible.
            if (groupPosition != i) {

                if (nested_recycler_view.getVisibility() == View.VISIBLE) {
                    nested_recycler_view.setVisibility(View.GONE);
                    nested_recycler_view.setTag(getResources().getString(R.string.hide));
                }
            }

        }


    }


    /**
     * Binds the views, creates the group list that the loaders append to, sets up the vertical
     * list, and starts the load: getFilledMaster when editing, getMaster otherwise.
     * auditGrpModelList is created here, before either load is started.
     */
    private void initialize() {
        training_needed_text_input_text = findViewById(R.id.training_needed_text_input_text);
        suggestion_for_improvement_txt = findViewById(R.id.suggestion_for_improvement_text_input_text);
        weakness_text_input_text = findViewById(R.id.weakness_text_input_text);
        strength_text_input_text = findViewById(R.id.strength_text_input_text);
        submit_btn = findViewById(R.id.submit_btn);
        draft_btn = findViewById(R.id.draft_btn);
        auditGrpModelList = new ArrayList<>();
        auditChildModelList = new ArrayList<>();
        context = this;
        linearLayoutManager = new LinearLayoutManager(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);


        if (edit) {
            getFilledMaster();
        } else {
            getMaster();
        }

    }

    /**
     * Only stores the latest state reported through DroidListener.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
    }


}
