/*
 * Shows the open nonconformities of one system audit, lets the user fill follow-up remarks and
 * corrective actions and attach photos, and posts each item back to the server. onCreate reads the
 * launch extras and builds the image dialog. initialize then calls setData, which calls
 * getFilledMaster to fetch the checklist, keep only items with NC status 1 and approval status 0
 * or 10, and hand the groups to the adapter. Camera or gallery images return through
 * onActivityResult and are appended to the child model that getImageCameraDialog2 recorded. The
 * submit button validates every item and the draft icon skips validation; both reset the send
 * counter and call sendData. sendData starts a chain of one POST per item in sendChecklist, which
 * either reloads the checklist or opens the next screen once every list is empty.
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
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Adapter.SystemAuditGrpFollowupAdapter;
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
 * Uses members it inherits from BaseActivity rather than declares: mDrawerLayout, tittleText,
 * iv_draft, loadingDialog, dismissDialog, snackbar and baseLayout.
 */
public class SystemAuditFollowupActivity2 extends BaseActivity {
    Button submit_btn;
    /**
     * Groups built by the latest getFilledMaster call; replaced with a new list on every fetch.
     */
    List<SystemAuditGrpModel> auditGrpModelList;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recycler_view_checklist;
    /**
     * Stays null until a fetch yields at least one group, and while it is null the submit button
     * returns early and sendData does nothing.
     */
    SystemAuditGrpFollowupAdapter auditAdapter;
    /**
     * Created lazily by the first sendChecklist call and then reused for every request in the send
     * chain.
     */
    RequestQueue checklistQueue;
    SystemAuditModel systemAuditModel;
    /**
     * Reset for each header while the response is parsed, so each header ends up with its own
     * child list.
     */
    ArrayList<SystemAuditChildModel> auditChildList;
    /**
     * Set to "1" only on the request whose send count reaches total_follow_up_count, and "0" on
     * every other request; getParams copies it into the POST.
     */
    String finalNotificationStatus = "0";
    String BASE_URL = "";
    String file_path = "";
    String CREATE_URL = "";
    /**
     * Sent as the "status" parameter. Submit sets it to 3 and the draft icon sets it to 12. When
     * the chain finishes, 12 triggers a reload and any other value opens the next screen.
     */
    String status = "3";
    /**
     * Total number of items kept by the last fetch, counted across all headers.
     */
    int total_follow_up_count = 0;
    /**
     * Counts requests made in the current send chain; reset to 0 before every chain so it can be
     * compared with total_follow_up_count.
     */
    int total_follow_up_send_count=0;
    Users user;
    /**
     * Empty file the camera writes into; onActivityResult reads it back 4 seconds after the
     * capture returns.
     */
    File outFile;
    /**
     * Child index recorded by getImageCameraDialog2 and passed, together with groupPos, to the
     * adapter's updateChild.
     */
    int pos = 0;
    /**
     * Unlike auditChildList, this list is not reset per header, so its size is the total count of
     * kept items for the whole audit.
     */
    ArrayList<SystemAuditChildModel> auditOfflineChildList;
    BottomSheetMaterialDialog imageDialog;
    /**
     * Every processed image is appended here and to arr_image_string, whichever item it belongs
     * to.
     */
    ArrayList<Bitmap> bitmapList;
    ArrayList<String> arr_image_string;
    Context context;
    private String TAG = this.getClass().getSimpleName();

    Projects projects;
    ArrayList<Projects> projectList;
    Permission permission;

    /**
     * Non-empty only when the launch extras carry "fromNotification"; projectId and androidUrl are
     * then taken from the extras as well.
     */
    String fromNotification = "";
    String projectId = "";
    String androidUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and inserted at index 0 of the drawer.
        // DrawerLayout expects its main content to be the first child, so the drawer panel stays
        // above it.
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.activity_system_audit_followup2, null, false);
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("NC Details");
        iv_draft.setVisibility(View.VISIBLE);

        // When the activity is started without extras, every field keeps its default value.
        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null) {
            user = (Users) bundle1.getSerializable("users");
            systemAuditModel = (SystemAuditModel) bundle1.getSerializable("model");
            projects = (Projects) bundle1.getSerializable("projects");
            projectList = (ArrayList<Projects>) bundle1.getSerializable("projectlist");
            BASE_URL = bundle1.getString("BASE_URL");
            permission = (Permission) bundle1.getSerializable("permission");

            if (bundle1.getString("fromNotification") != null) {
                fromNotification = bundle1.getString("fromNotification");
            }

            // With the "fromNotification" extra, the project id and androidUrl come straight from
            // the extras. Otherwise the id is read from the projects extra, which must then have
            // been supplied.
            if (bundle1.getString("fromNotification") != null) {
                projectId = bundle1.getString("projectId");
                androidUrl = bundle1.getString("androidUrl");
            } else {
                projectId = projects.getProjectId();
            }
        }

        iv_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Draft save: sets status 12 and sends without the remarks and corrective-action
                // checks that submit applies.
                status = "12";
                // The counter must start at 0 so that finalNotificationStatus becomes "1" exactly
                // on the last item of this chain.
                total_follow_up_send_count=0;
                sendData();
            }
        });

        // The positive button goes to permissions(1), the camera path, and the negative button
        // goes to permissions(2), the gallery path. The dialog is cancelable, so tapping outside
        // closes it without doing anything.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(1);
                        imageDialog.dismiss();
                    }
                }).setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json").setCancelable(true)
                .build();

        // Must run before the submit listener is attached, because initialize is what looks up
        // submit_btn; setting the listener first would dereference null.
        initialize();

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "3";
                boolean validStatus = true;
                // Before the first fetch fills the adapter there is nothing to validate or send.
                if (auditAdapter == null) return;
                List<SystemAuditGrpModel> systemAuditGrpModelList = auditAdapter.getArrayListData();
                if (systemAuditGrpModelList != null && systemAuditGrpModelList.size() > 0) {
                    // Walks groups and then children and stops at the first item with a blank
                    // field. Example: if child 1 of group 0 has no remarks, validStatus turns
                    // false, the inner loop breaks, and the next outer iteration sees false and
                    // breaks, so only one snackbar is shown.
                    for (int m = 0; m < systemAuditGrpModelList.size(); m++) {
                        if (validStatus) {
                            List<SystemAuditChildModel> systemAuditChildModelList = systemAuditGrpModelList.get(m).getSystemAuditChildModelList();
                            if (systemAuditChildModelList != null && systemAuditChildModelList.size() > 0) {
                                for (int n = 0; n < systemAuditChildModelList.size(); n++) {
                                    if (validStatus) {
                                        SystemAuditChildModel systemAuditChildModel = systemAuditChildModelList.get(n);
                                        String remar=systemAuditChildModel.getRemarks();
                                        String col_action=systemAuditChildModel.getCorrective_action_to_be_taken();
                                        String actionHeaderName=systemAuditChildModel.getHeader_name();
                                        String actionDescription=systemAuditChildModel.getDesciption();

                                            // Remarks are checked before corrective action, so an
                                            // item missing both reports only the remarks.
                                            if (remar == null || remar.isEmpty()) {
                                                validStatus = false;
                                                Snackbar snackbar = Snackbar.make(baseLayout, "Remarks cannot be blank for " + actionDescription + " in " + actionHeaderName, Snackbar.LENGTH_SHORT);
                                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(SystemAuditFollowupActivity2.this,
                                                        R.color.NotStarted));
                                                snackbar.show();
                                                break;
                                            }

                                            if (col_action == null || col_action.isEmpty()) {
                                                validStatus = false;
                                                Snackbar snackbar = Snackbar.make(baseLayout, "Corrective action to be taken cannot be blank for " + actionDescription + " in " + actionHeaderName, Snackbar.LENGTH_SHORT);
                                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(SystemAuditFollowupActivity2.this,
                                                        R.color.NotStarted));
                                                snackbar.show();
                                                break;
                                            }


                                    } else {
                                        break;
                                    }
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }

                // Only a fully valid list is sent; a snackbar has already been shown for a
                // failure.
                if (validStatus) {
                    total_follow_up_send_count=0;
                    sendData();
                }
            }
        });

    }

    private void sendData() {
        // Starts the chain only when the first group exists and has a non-null child list. The
        // loading dialog shown here is dismissed by whichever callback ends the chain.
        if (auditAdapter != null) {
            List<SystemAuditGrpModel> systemAuditGrpModelList = auditAdapter.getArrayListData();
            if (systemAuditGrpModelList != null && systemAuditGrpModelList.size() > 0) {
                SystemAuditGrpModel systemAuditGrpModel = systemAuditGrpModelList.get(0);
                if (systemAuditGrpModel != null) {
                    List<SystemAuditChildModel> systemAuditChildModelList = systemAuditGrpModel.getSystemAuditChildModelList();
                    if (systemAuditChildModelList != null) {
                        loadingDialog.show();
                        // Hands over the first group's children together with the whole group
                        // list, so sendChecklist can move on to later groups by removing finished
                        // ones.
                        sendChecklist(systemAuditChildModelList, systemAuditGrpModelList);
                    }
                }
            }
        }
    }

    private void sendChecklist(final List<SystemAuditChildModel> systemAuditChildModels, final List<SystemAuditGrpModel> systemAuditGrpModelList) {
        // Reset on every call so that only the request that reaches the total carries "1".
        finalNotificationStatus = "0";

        // Example: with group A holding 2 items and group B holding 1, total_follow_up_count is 3.
        // Successive calls count 1, 2 and 3, so only the third request sends
        // finalNotificationStatus "1".
        total_follow_up_send_count++;
        if (total_follow_up_count == total_follow_up_send_count) {
            finalNotificationStatus = "1";
        }
        JSONArray jsonArray = new JSONArray();
        // Always sends the head of the list; the success callback removes it before the next call,
        // so the same index 0 walks through the whole list.
        final SystemAuditChildModel systemAuditChildModel = systemAuditChildModels.get(0);

        JSONObject jsonObject = new JSONObject();

        String systemAuditTranR2Id = systemAuditChildModel.getTran_r2_id();

        String corrective_action_to_be_taken = systemAuditChildModel.getCorrective_action_to_be_taken();
        String remarks = systemAuditChildModel.getRemarks();
        String nc_flag = "2";
        ArrayList<String> arrFileName = systemAuditChildModel.getArrFileName();
        JSONArray jsonArrayAttach = new JSONArray();

        // Builds one attachment object per file name, pairing arrFileName[i] with the Base64 image
        // creator_img[i]. This depends on onActivityResult keeping both lists index-aligned. If
        // creator_img is shorter, the object carries only "fileName".
        if(arrFileName!=null){
            for (int i = 0; arrFileName.size() > i; i++) {
                JSONObject jsonObjectAttach = new JSONObject();
                if (arrFileName.size() > i) {
                    String attachName = arrFileName.get(i);
                    try {
                        jsonObjectAttach.put("fileName", attachName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                ArrayList<String> creator_img = systemAuditChildModel.getCreator_img();
                if (creator_img.size() > i) {
                    String attachImg = creator_img.get(i);
                    try {
                        jsonObjectAttach.put("file", attachImg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                jsonArrayAttach.put(jsonObjectAttach);
            }
        }

        // The attachments are nested as a JSON string, not as a JSON array, under
        // "multipleAttachedment".
        try {
            jsonObject.put("sysAuditTranR2Id", systemAuditTranR2Id);
            jsonObject.put("remarks", remarks);
            jsonObject.put("corrective_action", corrective_action_to_be_taken);
            jsonObject.put("nc_flag", nc_flag);
            jsonObject.put("multipleAttachedment", jsonArrayAttach.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // checkListFlp always holds a single-element array, because each request carries one item.
        jsonArray.put(jsonObject);

        CREATE_URL = BASE_URL + "saveEhsSysAuditImageFallowup";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code_img=" + response);
                            System.out.println(CREATE_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // On success the sent item is removed, and the next item in the same
                            // group, or the head of the next non-empty group, is sent from inside
                            // this callback. Requests therefore run strictly one after another.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                systemAuditChildModels.remove(0);
                                if (systemAuditChildModels.size() > 0) {
                                    sendChecklist(systemAuditChildModels, systemAuditGrpModelList);
                                } else {
                                    // Once a group's children are all sent, the group is dropped.
                                    // Any following groups whose child list is null or empty are
                                    // skipped as well. The loop stops at a null group entry.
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
                                                    sendChecklist(systemAuditChildModelList, systemAuditGrpModelList);
                                                } else {
                                                    systemAuditGrpModelList.remove(0);
                                                    if (systemAuditGrpModelList != null) {
                                                        sendChecklist(systemAuditChildModelList, systemAuditGrpModelList);
                                                    }
                                                }
                                            } else {
                                                systemAuditGrpModelList.remove(0);
                                                if (systemAuditGrpModelList != null) {
                                                    sendChecklist(systemAuditChildModelList, systemAuditGrpModelList);
                                                }
                                            }
                                        }
                                    } else {

                                        // Every group has been sent; the loading dialog is closed
                                        // before the screen reloads or moves on.
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        // After a draft save the checklist is fetched again, so
                                        // the screen shows the saved values and
                                        // total_follow_up_count is recomputed.
                                        if (status.equalsIgnoreCase("12")) {
                                            getFilledMaster();
                                        } else {
                                            //Show intent, once all data are sent...
                                            Bundle extras = getIntent().getExtras();
                                            Intent intent = null;
                                            Bundle bundle = new Bundle();
                                            if (extras != null) {
                                                if (extras.getString("fromNotification") != null) {
                                                    //notification clicked send.
                                                    intent = new Intent(SystemAuditFollowupActivity2.this, NotificationReceivedActivity.class);
                                                    bundle.putString("projectId", projectId);
                                                    bundle.putString("androidUrl", androidUrl);
                                                } else {
                                                    //App clicked send....
                                                    intent = new Intent(SystemAuditFollowupActivity2.this, SystemAuditDashboardActivity.class);
                                                    // CLEAR_TOP with NEW_TASK brings an existing
                                                    // dashboard forward and finishes the activities
                                                    // stacked above it.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                }
                                            }

                                            dismissDialog.dismissProgressDialog(loadingDialog);

                                            // These extras are added for either destination, so
                                            // the next screen gets the same user, project and base
                                            // URL this one received.
                                            bundle.putSerializable("projects", projects);
                                            bundle.putSerializable("users", user);
                                            bundle.putSerializable("permission", permission);
                                            bundle.putSerializable("projectlist", projectList);
                                            bundle.putString("BASE_URL", BASE_URL);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            // Closes this screen so Back does not return to a
                                            // follow-up list that has already been submitted.
                                            finish();
                                        }
                                    }
                                }

                            } else {
                                // A non-success status stops the chain. The item that failed is
                                // still at the head of the list passed in, and the items sent
                                // before it have already been removed from that list.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }

                        } catch (Exception ex) {
                            // Reached when the response is not JSON or has no "status" key, and
                            // also for any exception thrown while moving on to the next item; the
                            // chain stops here too.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and timeouts end the chain with the same items left in
                        // the lists as in the failure branch above.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("sysAuditTranId", systemAuditModel.getEhs_sys_audit_tran_r1_id());
                params.put("status", status);
                params.put("finalNotificationStatus", finalNotificationStatus);
                params.put("auditPlanId", systemAuditModel.getEhs_sys_audit_audit_plan_master_id());
                params.put("checkListFlp", jsonArray.toString());
                params.put("empId", user.getEmployee_id());
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // Timeout of 50 * 360 = 18000 ms with zero retries, so a timeout goes straight to the
        // error listener instead of posting the same item a second time.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50 * 360,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The items sent share one RequestQueue.
        if (checklistQueue == null) {
            checklistQueue = Volley.newRequestQueue(SystemAuditFollowupActivity2.this);
        }
        RequestQueue requestQueue = checklistQueue;
        requestQueue.add(stringRequest);
        // Clears the queue's response cache after each add, so no stored response is reused.
        requestQueue.getCache().clear();
    }

    /**
     * Only the rows currently on screen are touched. Each row is expected to be a CardView holding
     * a LinearLayout whose first child is the header layout, with the name TextView first, and
     * whose second child is the nested RecyclerView. The parameter pos shadows the field of the
     * same name.
     */
    public void expandAllViews(int pos) {
        int min = linearLayoutManager.findFirstVisibleItemPosition();
        int max = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = min; i <= max; ++i) {
            SystemAuditGrpFollowupAdapter.ViewHolder holder = (SystemAuditGrpFollowupAdapter.ViewHolder)
                    recycler_view_checklist.findViewHolderForAdapterPosition(i);
            CardView parentCardView = (CardView) holder.itemView;
            LinearLayout ll_holder = (LinearLayout) parentCardView.getChildAt(0);
            LinearLayout ll_header_holder = (LinearLayout) ll_holder.getChildAt(0);
            RecyclerView recyclerView = (RecyclerView) ll_holder.getChildAt(1);

            TextView tv_header_name = (TextView) ll_header_holder.getChildAt(0);
            // Every visible header, including the one at pos, is reset to the normal text color on
            // a white background.
            tv_header_name.setTextColor(getResources().getColor(R.color.textColor));
            ll_header_holder.setBackgroundColor(getResources().getColor(R.color.white));

            // Every visible row except pos that is currently open is collapsed and tagged with the
            // "hide" string, so other code can read the row's state from the tag.
            if (pos != i) {
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                    recyclerView.setTag(getResources().getString(R.string.hide));
                }
            }
        }
    }

    /**
     * Type 1 leads to the camera and any other value leads to the gallery. When permission is
     * missing, this call only asks for it and returns without launching anything.
     */
    private void permissions(int selected_type) {
        if (selected_type == 1) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted. For example, storage granted (0) plus camera denied (-1) gives -1,
            // which leads to the request.
            int permissionCheck = ContextCompat.checkSelfPermission(SystemAuditFollowupActivity2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(SystemAuditFollowupActivity2.this, Manifest.permission.CAMERA);
            if ((permissionCheck) != PackageManager.PERMISSION_GRANTED) {
                // Asks for camera and both storage permissions with request code 3200; the capture
                // itself is started only when both checks already passed on entry.
                ActivityCompat.requestPermissions(SystemAuditFollowupActivity2.this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            // The gallery path needs only read access to storage and uses request code 3100.
            int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SystemAuditFollowupActivity2.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    private void dispatchSelectPictureIntent() {
        // Picks from the internal images collection, limited to image types; the result comes back
        // to onActivityResult under code 3000.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        photoPickerIntent.putExtra("return-data", true);
        startActivityForResult(photoPickerIntent, 3000);
    }

    private void dispatchTakePictureIntent2() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Captures go to a folder named BaseProductAllImage under the shared Pictures directory.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");

        // The file name is a 14-digit timestamp down to the second, so two captures within the
        // same second share one file.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = mediaStorageDir.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);

        // Creates the parent folders and an empty file before handing its URI to the camera, so
        // the file already exists at that path.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String Outpath = outFile.toString();
        // FileProvider resolves the URI through a provider whose authority is the package name
        // plus ".provider"; the file must sit under a path that provider exposes.
        Uri uri = FileProvider.getUriForFile(SystemAuditFollowupActivity2.this,
                getApplicationContext().getPackageName() + ".provider", outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera writes to EXTRA_OUTPUT, so the image is read back from outFile rather than
        // from the result intent; request code 3300 routes it in onActivityResult.
        startActivityForResult(intent, 3300);
    }

    /**
     * Target item for the next image result; onActivityResult appends the image to this model and
     * passes it to the adapter.
     */
    SystemAuditChildModel systemAuditChildModel;
    int groupPos = 0;

    /**
     * Records the item, its child index i and its group position before showing the camera/gallery
     * dialog, because the activity result arrives later and needs all three.
     */
    public void getImageCameraDialog2(int i, SystemAuditChildModel SystemAuditChildModel, int position) {
        systemAuditChildModel = SystemAuditChildModel;
        pos = i;
        groupPos = position;
        imageDialog.show();
    }

    /**
     * Fetches the audit's checklist and rebuilds the group and child lists from scratch. It runs
     * when the screen first opens and again after a draft save.
     */
    private void getFilledMaster() {
        loadingDialog.show();
        auditGrpModelList = new ArrayList<>();
        auditChildList = new ArrayList<>();
        auditOfflineChildList = new ArrayList<>();

        // Plain GET with the audit transaction id as the auditTranId query parameter.
        final String URL = BASE_URL + "getEhsSysAuditChecklistImages?auditTranId=" + systemAuditModel.getEhs_sys_audit_tran_r1_id();

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String respCode = jsonObject.getString("respCode");

                            // Success is judged by the string respCode "200"; any other value
                            // shows "No activity found!" and leaves the current adapter unchanged.
                            if (respCode.equalsIgnoreCase("200")) {
                                JSONArray jsonArrayCheckList = jsonObject.getJSONArray("checkListAL");
                                System.out.println(jsonArrayCheckList.length());
                                if (jsonArrayCheckList != null && jsonArrayCheckList.length() > 0) {
                                    for (int j = 0; j < jsonArrayCheckList.length(); j++) {
                                        JSONObject object = jsonArrayCheckList.getJSONObject(j);

                                        // optString yields an empty string for a missing key, so
                                        // absent header fields never throw here.
                                        String headerId = object.optString("fld_ehs_sys_chklist_header_id");
                                        String headerName = object.optString("fld_desc");

                                        SystemAuditGrpModel systemAuditGrpModel = new SystemAuditGrpModel();
                                        systemAuditGrpModel.setId(headerId);
                                        systemAuditGrpModel.setName(headerName);

                                        // getJSONArray throws when the key is missing; the catch
                                        // block then shows "Error fetching activity data!" and the
                                        // rest of the response is dropped.
                                        JSONArray checkListDescAL = object.getJSONArray("checkListDescAL");
                                        auditChildList = new ArrayList<>();

                                        for (int i = 0; i < checkListDescAL.length(); i++) {
                                            SystemAuditChildModel systemAuditChildModel = null;

                                            JSONObject object1 = checkListDescAL.getJSONObject(i);
                                            String fld_desc = object1.optString("fld_desc");
                                            String desc_id = object1.optString("fld_ehs_sys_audit_chl_lst_desc_master_id");
                                            String fusture_date = object1.optString("fld_clause");

                                            String correctiveActionTaken = object1.optString("fld_corrective_action");
                                            String creatorRemark = object1.optString("fld_remarks");
                                            String mRRemarks = object1.optString("fld_mr_comments");
                                            String tran_r2_id = object1.optString("fld_ehs_sys_audit_tran_r2_id");
                                            String followUpRemarks = object1.optString("fld_flup_remarks");

                                            String value = object1.optString("fld_observation");
                                            String nc_remarks = object1.optString("fld_nc_remarkm");
                                            String chklistType = object1.optString("fld_nc_status");
                                            String major_or_minor = object1.optString("fld_nc_major_minor");
                                            String approve_remark = object1.optString("fld_approver_remarks");
                                            String approve_status = object1.optString("fld_approve_status");

                                            // Only open NCs that are pending or sent back for follow-up
                                            if (chklistType.equalsIgnoreCase("1") && (approve_status.equalsIgnoreCase("0") || approve_status.equalsIgnoreCase("10"))) {
                                                systemAuditChildModel = new SystemAuditChildModel();
                                                systemAuditChildModel.setDesciption(fld_desc);
                                                systemAuditChildModel.setRemarks(followUpRemarks);
                                                systemAuditChildModel.setMr_comments(mRRemarks);
                                                systemAuditChildModel.setCorrective_action_to_be_taken(correctiveActionTaken);

                                                systemAuditChildModel.setMajor_or_minor(major_or_minor);
                                                systemAuditChildModel.setCreator_remark(creatorRemark);
                                                systemAuditChildModel.setApprover_remarks(approve_remark);
                                                systemAuditChildModel.setTran_r2_id(tran_r2_id);
                                                systemAuditChildModel.setNc_remarks(nc_remarks);
                                                systemAuditChildModel.setValue(value);
                                                // Integer.valueOf cannot fail here, because the
                                                // filter above lets through only a status of "1".
                                                systemAuditChildModel.setCheck_status(Integer.valueOf(chklistType));


                                                if (chklistType.equalsIgnoreCase("1")) {
                                                    systemAuditChildModel.setSelected(true);
                                                } else {
                                                    systemAuditChildModel.setSelected(false);
                                                }

                                                systemAuditChildModel.setHeader_id(headerId);
                                                systemAuditChildModel.setHeader_name(headerName);
                                                systemAuditChildModel.setDesc_id(desc_id);

                                                // Each of the three image lists below is attached to
                                                // the model only when its array is non-empty;
                                                // otherwise the model's own value for that list is
                                                // left as it is.
                                                ArrayList<String> image_view_path = new ArrayList<>();

                                                // Image view paths for the creator list
                                                JSONArray creator_img_jsonarray = object1.getJSONArray("creatorImageAL");
                                                if (creator_img_jsonarray != null && creator_img_jsonarray.length() > 0) {
                                                    for (int k = 0; k < creator_img_jsonarray.length(); k++) {
                                                        JSONObject logoObj = creator_img_jsonarray.getJSONObject(k);
                                                        String logo = logoObj.optString("fld_image");
                                                        String fld_image_type = logoObj.optString("fld_image_type");

                                                        // Only entries typed CREATE, compared
                                                        // case-insensitively, count as creator images.
                                                        if (fld_image_type.equalsIgnoreCase("CREATE")) {
                                                            // The view URL is IMG_BASE_URL followed by
                                                            // "ehs/sysaudit/" and the stored name. For example,
                                                            // a name "a.jpg" becomes IMG_BASE_URL +
                                                            // "ehs/sysaudit/a.jpg".
                                                            String ImagePath = Constants.IMG_BASE_URL + "ehs/sysaudit/" + logo;
                                                            image_view_path.add(ImagePath);
                                                        }
                                                    }
                                                    systemAuditChildModel.setCreator_img_view_path(image_view_path);
                                                }

                                                ArrayList<String> followUp_view_path = new ArrayList<>();

                                                // Image view paths for the follow-up list
                                                JSONArray followup_img_jsonarray = object1.getJSONArray("followUpAL");
                                                if (followup_img_jsonarray != null && followup_img_jsonarray.length() > 0) {
                                                    for (int k = 0; k < followup_img_jsonarray.length(); k++) {
                                                        JSONObject logoObj1 = followup_img_jsonarray.getJSONObject(k);
                                                        String logo2 = logoObj1.optString("fld_image");
                                                        String fld_image_type = logoObj1.optString("fld_image_type");

                                                        // Only entries typed FollowUP, compared
                                                        // case-insensitively, go into the follow-up list.
                                                        if (fld_image_type.equalsIgnoreCase("FollowUP")) {
                                                            String ImagePath2 = Constants.IMG_BASE_URL + "ehs/sysaudit/" + logo2;
                                                            followUp_view_path.add(ImagePath2);
                                                        }
                                                    }
                                                    systemAuditChildModel.setFollow_img_view_path(followUp_view_path);
                                                }

                                                ArrayList<String> approverImg_view_path = new ArrayList<>();

                                                // Image view paths for the approver list
                                                JSONArray approver_img_jsonarray = object1.getJSONArray("approvalImageAL");
                                                if (approver_img_jsonarray != null && approver_img_jsonarray.length() > 0) {
                                                    for (int k = 0; k < approver_img_jsonarray.length(); k++) {
                                                        JSONObject logoObj2 = approver_img_jsonarray.getJSONObject(k);
                                                        String logo3 = logoObj2.optString("fld_image");
                                                        String fld_image_type = logoObj2.optString("fld_image_type");
                                                        // Approver images are taken without any type filter.
                                                        String ImagePath3 = Constants.IMG_BASE_URL + "ehs/sysaudit/" + logo3;
                                                        approverImg_view_path.add(ImagePath3);
                                                    }
                                                    systemAuditChildModel.setApprover_img_view_path(approverImg_view_path);
                                                }
                                                // The same object goes into both lists, so later
                                                // changes to it show up through either list.
                                                auditChildList.add(systemAuditChildModel);
                                                auditOfflineChildList.add(systemAuditChildModel);
                                            }
                                        }

                                        // Updated after every header. Because
                                        // auditOfflineChildList is never reset inside the loop,
                                        // the value left after the last header is the total count.
                                        // Example: headers keeping 2 and then 1 items set it to 2
                                        // and then to 3.
                                        total_follow_up_count = auditOfflineChildList.size();
                                        Log.e(TAG, "audit_count=" + auditOfflineChildList.size());

                                        // Headers with no kept items are left out entirely, so the
                                        // adapter never shows an empty group.
                                        if (auditChildList.size() > 0) {
                                            systemAuditGrpModel.setSystemAuditChildModelList(auditChildList);
                                            auditGrpModelList.add(systemAuditGrpModel);
                                        }
                                    }

                                    // When no group qualifies, no new adapter is set, and an
                                    // adapter from an earlier fetch, if any, stays in place.
                                    if (auditGrpModelList.size() > 0) {
                                        auditAdapter = new SystemAuditGrpFollowupAdapter(context, auditGrpModelList);
                                        recycler_view_checklist.setAdapter(auditAdapter);
                                    }
                                }

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }


                            } else {
                                // Each of the three RETRY actions on these snackbars has an empty
                                // click handler.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                                        R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception ex) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                                    R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );
        // Timeout of 50 * 3600 = 180000 ms with Volley's default retry count; retrying is harmless
        // here because this request is a read.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50 * 3600,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each fetch creates its own queue, separate from checklistQueue used for sending.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    private void setData() {
        // Loading the screen's data is simply a checklist fetch.
        getFilledMaster();
    }

    private void initialize() {
        submit_btn = (Button) findViewById(R.id.submit_btn);
        // The layout manager is kept in a field because expandAllViews asks it for the visible
        // range.
        linearLayoutManager = new LinearLayoutManager(SystemAuditFollowupActivity2.this);
        bitmapList = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        recycler_view_checklist = (RecyclerView) findViewById(R.id.recycler_view_checklist);
        recycler_view_checklist.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the list scrolls together with its parent rather than
        // on its own.
        recycler_view_checklist.setNestedScrollingEnabled(false);
        // Set before setData, because the fetch callback passes this context to the adapter it
        // creates.
        context = SystemAuditFollowupActivity2.this;
        setData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent picDataIntent) {
        Log.e(TAG, "req_code=" + requestCode + ",result_code=" + resultCode);
        super.onActivityResult(requestCode, resultCode, picDataIntent);
        // Camera result: the image is read from outFile, since the camera was given that file as
        // its output.
        if (requestCode == 3300 && resultCode == RESULT_OK) {

            loadingDialog.show();

            // The Handler is created on the main thread here, so the delayed work runs on the UI
            // thread, where the adapter and loading dialog can be touched.
            final Handler handler = new Handler();
            // The delay is 4000 ms; the loading dialog stays up until the runnable finishes.
            final int delay = 4000;

            handler.postDelayed(new Runnable() {
                public void run() {
                    Bitmap bitmap;

                    // If compression returns null, nothing is added and the loading dialog shown
                    // above stays open.
                    bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                    ByteArrayOutputStream baos;

                    baos = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        // PNG is lossless, so the quality value of 50 does not change the output
                        // size.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                        byte[] imageBytes = baos.toByteArray();
                        // NO_WRAP keeps the Base64 text on one line so it can be embedded directly
                        // in the JSON attachment.
                        String imagefile1 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                        String imageName = outFile.getName();
                        arr_image_string.add(imagefile1);
                        // The thumbnail is always 400 x 400, whatever the source aspect ratio, and
                        // is scaled without filtering.
                        Bitmap new_bitmap = Bitmap.createScaledBitmap(bitmap, 400, 400, false);
                        bitmapList.add(new_bitmap);

                        ArrayList<Bitmap> arrayListImgBitmap;
                        ArrayList<String> creator_img;
                        ArrayList<String> creator_img_path;
                        ArrayList<String> arrFileName;

                        // All four lists are reused when the bitmap list exists, and all four are
                        // created fresh when it is null, so they are expected to be set or unset
                        // together.
                        if (systemAuditChildModel.getArrayListImgBitmap() != null) {
                            arrayListImgBitmap = systemAuditChildModel.getArrayListImgBitmap();
                            creator_img = systemAuditChildModel.getCreator_img();
                            creator_img_path = systemAuditChildModel.getCreator_img_path();
                            arrFileName = systemAuditChildModel.getArrFileName();
                        } else {
                            arrayListImgBitmap = new ArrayList<>();
                            creator_img = new ArrayList<>();
                            arrFileName = new ArrayList<>();
                            creator_img_path = new ArrayList<>();
                        }

                        if (arrayListImgBitmap != null) {
                            // Each image is appended at the end of all four lists at once, so
                            // index i refers to the same image in every list; sendChecklist relies
                            // on this when it pairs names with data.
                            arrayListImgBitmap.add(arrayListImgBitmap.size(), new_bitmap);
                            creator_img.add(creator_img.size(), imagefile1);
                            creator_img_path.add(creator_img_path.size(), file_path);
                            arrFileName.add(arrFileName.size(), imageName);
                        } else {
                            creator_img.add(0, imagefile1);
                            arrayListImgBitmap.add(0, new_bitmap);
                            arrFileName.add(0, imageName);
                            creator_img_path.add(0, file_path);
                        }
                        systemAuditChildModel.setArrayListImgBitmap(arrayListImgBitmap);
                        systemAuditChildModel.setArrFileName(arrFileName);
                        systemAuditChildModel.setCreator_img(creator_img);
                        systemAuditChildModel.setCreator_img_path(creator_img_path);
                        // Refreshes the item in the adapter at the child index and group position
                        // recorded when the dialog was opened.
                        auditAdapter.updateChild(systemAuditChildModel, pos,groupPos);

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    }
                }
            }, delay);
        }

        // Gallery result: the picked URI has to be turned into a file path before it can be
        // compressed.
        if (requestCode == 3000 && resultCode == RESULT_OK && picDataIntent != null) {
            Uri targetUri = picDataIntent.getData();
            Cursor cursor = getContentResolver().query(targetUri, null, null, null, null);
            String imageFilePath = "";
            // With no cursor, the URI's own path is used as the file path.
            if (cursor == null) {
                imageFilePath = targetUri.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    // The DATA column holds the file path. If the column is absent, idx is -1, the
                    // path stays empty and the image is ignored.
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        imageFilePath = cursor.getString(idx);
                    }
                }
            }
            if (!TextUtils.isEmpty(imageFilePath)) {
                // This local outFile shadows the field, so a pending camera capture's file is left
                // untouched.
                File outFile = new File(imageFilePath);
                // Whether the file exists is only logged; compression is attempted either way, and
                // any failure is caught below.
                if (outFile.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    // Unlike the camera path, compression here runs immediately on the UI thread,
                    // with no delay and no loading dialog.
                    Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                        byte[] imageBytes = baos.toByteArray();
                        String imagefile1 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                        String imageName = outFile.getName();
                        arr_image_string.add(imagefile1);
                        Bitmap new_bitmap = Bitmap.createScaledBitmap(bitmap, 400, 400, false);
                        bitmapList.add(new_bitmap);
                        ArrayList<Bitmap> arrayListImgBitmap;
                        ArrayList<String> creator_img;
                        ArrayList<String> arrFileName;
                        ArrayList<String> creator_img_path;

                        if (systemAuditChildModel.getArrayListImgBitmap() != null) {
                            arrayListImgBitmap = systemAuditChildModel.getArrayListImgBitmap();
                            creator_img = systemAuditChildModel.getCreator_img();
                            arrFileName = systemAuditChildModel.getArrFileName();
                            creator_img_path = systemAuditChildModel.getCreator_img_path();
                        } else {
                            arrayListImgBitmap = new ArrayList<>();
                            creator_img = new ArrayList<>();
                            arrFileName = new ArrayList<>();
                            creator_img_path = new ArrayList<>();
                        }

                        if (arrayListImgBitmap != null) {
                            arrayListImgBitmap.add(arrayListImgBitmap.size(), new_bitmap);
                            creator_img.add(creator_img.size(), imagefile1);
                            // Records the resolved gallery file path, where the camera branch
                            // stores file_path.
                            creator_img_path.add(creator_img_path.size(), imageFilePath);
                            arrFileName.add(arrFileName.size(), imageName);
                        } else {
                            arrayListImgBitmap.add(0, new_bitmap);
                            creator_img.add(0, imagefile1);
                            creator_img_path.add(0, imageFilePath);
                            arrFileName.add(0, imageName);
                        }
                        systemAuditChildModel.setArrayListImgBitmap(arrayListImgBitmap);
                        systemAuditChildModel.setArrFileName(arrFileName);
                        systemAuditChildModel.setCreator_img(creator_img);
                        systemAuditChildModel.setCreator_img_path(creator_img_path);
                        auditAdapter.updateChild(systemAuditChildModel, pos,groupPos);
                    }
                } catch (OutOfMemoryError ex) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
