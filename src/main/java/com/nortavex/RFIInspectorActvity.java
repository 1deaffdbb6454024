/*
 * An inspector's review screen for one RFI record received through intent extras. onCreate binds
 * the views, reads the extras, clears old checklist remarks and builds the image dialog and the
 * status dropdown, then setData fills the read-only fields and the checklist adapter. Camera or
 * file-picker images pass through permissions and the dispatch methods into onActivityResult,
 * which stores each one as Base64 in arr_image_string and its path in arrFilePath. button_click
 * validates the form and checklist answers, then POSTs everything with Volley. On success it opens
 * either the notification screen or the RFI dashboard, chosen by the "fromNotification" extra.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import com.nortavex.Models.RFIData;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RFIInspectorActvity extends AppCompatActivity {
    LinearLayoutManager linearLayoutManager;
    ArrayList<InspectionGrpModel> inspectionGrpAdapterArrayList;
    Calendar calendar;
    TextInputEditText inspection_remarks_tet,corrective_sugges_editText;
    TextView tv_next_operation_date_time,tv_item_inspected, tv_drawing,tv_corrective_action_rem_test,tv_location,
            tv_create_date_time,tv_proposed_inspection_date_and_time,tv_proposed_inspection_date_and_time_req,tv_quality_inspection_and_test_plan_number,tv_next_operation_post_inspection_req,tv_item_to_be_inspected;
    TextView tv_date_time;
    Dialog loadingDialog;
    Button submit_btn;
    LinearLayout imageThumbLayout;
    ImageView camera;
    AutoCompleteTextView status_auto;
    RecyclerView recyclerView,recyclerView_file_path,recyclerView_drawing_img,recyclerview_creator,recyclerView_requestor;
    CardView card_view_requestor;
    /**
     * arrStatus holds the two dropdown labels; arrFilePath holds the local path of each attachment
     * and grows in step with arr_image_string, because both result branches append to both lists
     * together.
     */
    ArrayList<String> arrStatus,arrFilePath;
    Snackbar snackbar;
    /**
     * Target file for the camera capture; set in dispatchTakePictureIntent2 and read again when
     * result 3300 arrives, so it must survive between the two calls.
     */
    private File outFile;
    /**
     * Path of outFile, appended to arrFilePath after a camera capture; the picker branch of
     * onActivityResult declares its own local of the same name instead.
     */
    private String file_path="";
    /**
     * FILE_PICKER_REQUEST_CODE is given to the file picker and matched in onActivityResult; the
     * camera uses the literal code 3300 instead.
     */
    private static final int FILE_SELECT_CODE = 100, FILE_PICKER_REQUEST_CODE = 1;
    /**
     * approval_status is empty until a dropdown item is picked, then holds "3" for pass and "2"
     * for any other choice; button_click refuses to submit while it is empty.
     */
    private String CREATE_URL = "",BASE_URL = "",approval_status="";
    private String TAG = getClass().getSimpleName();
    File file;
    /**
     * Running counter used as the tag of each thumbnail built in showImage; onClickListenerImg
     * reads it back as an index into imgFile.
     */
    int img_tag = 0;
    CoordinatorLayout baseLayout;
    ArrayList<Bitmap> bitmapList ;
    DismissDialog dismissDialog = new DismissDialog();
    BottomSheetMaterialDialog imageDialog;
    ArrayList<Projects>projectList;
    /**
     * Filled from the "projectId" extra when opened from a notification, otherwise from the
     * Projects object; sent as the projectId parameter on submit.
     */
    String projectId = "";
    /**
     * Only set when the screen is opened from a notification, and passed back to
     * NotificationReceivedActivity after a successful save.
     */
    String androidUrl = "";
    Projects projects;
    String file_string = "";
    FilePathAdapter filePathAdapter;
    /**
     * Starts empty; onClickListener indexes into it by adapter position.
     */
    private ArrayList<RFIData> listrfi;
    /**
     * Indexed by thumbnail tag in onClickListenerImg, so entry n must belong to the thumbnail
     * created when img_tag was n.
     */
    private ArrayList<String>imgFile;
    /**
     * One entry per attachment holding its Base64 data and file name; button_click turns the list
     * into the multipleImage JSON array.
     */
    private ArrayList<Base64ImgModel> arr_image_string;
    private String image_string;
    Permission permission;
    Users users;
    RfiInspectorHeaderAdapter rfiInspectorHeaderAdapter;
    /**
     * The RFI record under inspection, read from the "data" extra; setData and the submit
     * parameters read it without a null check, so that extra is required.
     */
    RfiModel rfiModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.activity_r_f_i_inspector_actvity);
        card_view_requestor = (CardView)findViewById(R.id.card_view_requestor);
        camera = (ImageView)findViewById(R.id.capturepicture);
        recyclerView_requestor  = (RecyclerView)findViewById(R.id.recyclerView_requestor);
        // The requestor, drawing, file-path and creator image strips all scroll horizontally; only
        // the checklist list below uses a vertical manager.
        recyclerView_requestor.setLayoutManager(new LinearLayoutManager(RFIInspectorActvity.this, LinearLayoutManager.HORIZONTAL, false));
        tv_next_operation_date_time = findViewById(R.id.tv_next_operation_date_time);
        tv_proposed_inspection_date_and_time_req= findViewById(R.id.tv_proposed_inspection_date_and_time_req);
        tv_corrective_action_rem_test = findViewById(R.id.tv_corrective_action_rem_test);
        bitmapList = new ArrayList<>();
        tv_next_operation_post_inspection_req = findViewById(R.id.tv_next_operation_post_inspection_req);
        arrFilePath = new ArrayList<>();
        tv_item_inspected = findViewById(R.id.tv_item_inspected);
        recyclerView_drawing_img = (RecyclerView)findViewById(R.id.recyclerView_drawing_img);
        recyclerView_drawing_img.setLayoutManager(new LinearLayoutManager(RFIInspectorActvity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_file_path = (RecyclerView)findViewById(R.id.recyclerView_file_path);
        recyclerView_file_path.setLayoutManager(new LinearLayoutManager(RFIInspectorActvity.this, LinearLayoutManager.HORIZONTAL, false));
        tv_create_date_time=findViewById(R.id.tv_create_date_time);
        recyclerview_creator = (RecyclerView)findViewById(R.id.recyclerview_creator);
        recyclerview_creator.setLayoutManager(new LinearLayoutManager(RFIInspectorActvity.this, LinearLayoutManager.HORIZONTAL, false));
        tv_proposed_inspection_date_and_time = findViewById(R.id.tv_proposed_inspection_date_and_time);
        tv_quality_inspection_and_test_plan_number = findViewById(R.id.tv_quality_inspection_and_test_plan_number);
        tv_date_time = findViewById(R.id.tv_date_time);
        tv_drawing = findViewById(R.id.tv_drawing);
        tv_item_to_be_inspected = findViewById(R.id.tv_item_to_be_inspected);
        baseLayout = findViewById(R.id.baseLayout);
        tv_location = findViewById(R.id.tv_location);
        imgFile = new ArrayList<String>();
        loadingDialog = new Dialog(this);
        submit_btn = findViewById(R.id.submit_btn);
        status_auto = findViewById(R.id.status_auto);
        loadingDialog.setCancelable(true);
        arr_image_string = new ArrayList<>();
        corrective_sugges_editText = findViewById(R.id.corrective_sugges_editText);
        tv_date_time=findViewById(R.id.tv_date_time);
        inspection_remarks_tet=findViewById(R.id.inspection_remarks_tet);
        calendar=Calendar.getInstance();
        // The on-screen time uses Constants.readDateTimeFormat, while the value actually submitted
        // is a separate "yyyy-MM-dd" string built in button_click.
        tv_date_time.setText(Constants.readDateTimeFormat.format(calendar.getTime()));
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.recylerview_checklist);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Disabling nested scrolling makes the checklist move with its scrolling parent instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // If the extra is missing, the empty default is kept, and the submit URL then reduces
            // to just "RfiInspector".
            BASE_URL = bundle.getString("BASE_URL",BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList =(ArrayList<Projects>)bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            rfiModel = (RfiModel) bundle.getSerializable("data");

            // Clears the remarks on every child row of every inspection group in the model, so no
            // earlier answer is carried into this inspection; for example, groups of 3 and 4 rows
            // give 7 remarks set to "".
            if (rfiModel.getInspectionGrpModelArrayList()!=null){
                for (int j =0;j<rfiModel.getInspectionGrpModelArrayList().size();j++){
                    for (int i=0;i <rfiModel.getInspectionGrpModelArrayList().get(j).getArrayList().size();i++){
                        rfiModel.getInspectionGrpModelArrayList().get(j).getArrayList().get(i).setRemarks("");
                    }
                }
            }

            // The mere presence of a "fromNotification" string picks where projectId comes from;
            // in the other branch the "projects" extra must be non-null.
            if (bundle.getString("fromNotification")!=null){
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");
            }
            else {
                projectId = projects.getProjectId();
            }
        }
        listrfi = new ArrayList<RFIData>();
        imageThumbLayout = (LinearLayout)findViewById(R.id.imageLayout);
        // The listener only runs on a later tap, by which time imageDialog has been built further
        // down in onCreate.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.show();
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });
        // "Click" goes through permissions(1) to the camera, "Select" goes through permissions(2)
        // to the file picker; each button dismisses the sheet after starting its flow.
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
                }).setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
        arrStatus = new ArrayList<>();
        arrStatus.add(getResources().getString(R.string.pass));
        arrStatus.add(getResources().getString(R.string.withheld));
        if (arrStatus.size()>0){
            ArrayAdapter adapterStatus = new ArrayAdapter<>(getApplicationContext(),com.nortavex.R.layout.autocomplete_custom,arrStatus);
            // A threshold of 1 shows suggestions after the first typed character.
            status_auto.setThreshold(1);
            status_auto.setAdapter(adapterStatus);
            status_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    String selection = (String)adapterView.getItemAtPosition(i);
                    // The selection is compared case-insensitively with the pass label; the only
                    // other entry, withheld, falls to "2".
                    if (selection.equalsIgnoreCase(getResources().getString(com.nortavex.R.string.pass))){
                        approval_status="3";
                    }
                    else {
                        approval_status="2";
                    }
                }
            });
        }
        // Runs last, because it needs both the bound views and rfiModel from the extras.
        setData();
    }

    /**
     * Copies the record into the read-only views and attaches the checklist adapter in "create"
     * mode; button_click later reads the answers back through that adapter's getItems. The
     * requestor card is shown only when the inspection status is "1", and each image strip gets an
     * adapter only when its list is non-null. The inspected items are joined with commas, so
     * ["Beam","Column"] shows as "Beam,Column".
     */
    private void setData() {
        Log.e(TAG,"status_inspector="+rfiModel.getInspection_status());
        if (rfiModel.getInspection_status().equalsIgnoreCase("1")){
            card_view_requestor.setVisibility(View.VISIBLE);
        }else {
            card_view_requestor.setVisibility(View.GONE);
        }

        //requesterImgList
        if (rfiModel.getRequesterImgList()!=null){
            FilePathAdapter filePathAdapter = new FilePathAdapter(RFIInspectorActvity.this,rfiModel.getRequesterImgList());
            recyclerView_requestor.setAdapter(filePathAdapter);
        }

        //date and Time
        tv_proposed_inspection_date_and_time_req.setText(rfiModel.getRequestor_next_operation_date_time());
        tv_next_operation_date_time.setText(rfiModel.getRequestor_next_operation_date_time());
        tv_next_operation_post_inspection_req.setText(rfiModel.getRequestor_next_operation());
        tv_corrective_action_rem_test.setText(rfiModel.getRequestor_corrective_action_remark());
        tv_location.setText(rfiModel.getRfi_location_name());
        tv_item_inspected.setText(TextUtils.join(",",rfiModel.getItemToBeInspectedArrayList()));

        if (rfiModel.getDrawingImgList()!=null){
            FilePathAdapter filePathAdapter = new FilePathAdapter(RFIInspectorActvity.this,rfiModel.getDrawingImgList());
            recyclerView_drawing_img.setAdapter(filePathAdapter);
        }

        tv_drawing.setText(rfiModel.getRfi_ref_spec_dwg_no());
        if(rfiModel!=null) {
            if (rfiModel.getCreatorImgList() != null) {
                FilePathAdapter filePathAdapter = new FilePathAdapter(RFIInspectorActvity.this,rfiModel.getCreatorImgList());
                recyclerview_creator.setAdapter(filePathAdapter);
            }
        }
        tv_proposed_inspection_date_and_time.setText(rfiModel.getRfi_proposed_insp_date_time());
        tv_item_to_be_inspected.setText(rfiModel.getRfi_item_to_inspect());
        tv_quality_inspection_and_test_plan_number.setText(rfiModel.getRfi_quality_test_plan());
        tv_create_date_time.setText(rfiModel.getRfi_date_time());
        if(rfiModel!=null) {
            rfiInspectorHeaderAdapter = new RfiInspectorHeaderAdapter(RFIInspectorActvity.this, rfiModel.getCheckListModelArrayList(),"create");
            recyclerView.setAdapter(rfiInspectorHeaderAdapter);
        }
    }

    /**
     * Collapses the nested child list of every visible checklist header except the one at adapter
     * position expand; off-screen rows keep their state. It relies on each item root being a
     * LinearLayout with the header at child 0 and the child RecyclerView at child 1. For example,
     * with positions 2 to 5 visible and expand 3, any open child list at 2, 4 or 5 is hidden.
     */
    public void expandAllViews(int expand){
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        for (int j = firstVisibleItem; j <= lastVisibleItem; j++) {
            RfiInspectorHeaderAdapter.MyViewHolder holder = (RfiInspectorHeaderAdapter.MyViewHolder) recyclerView.findViewHolderForAdapterPosition(j);
            LinearLayout llMain = (LinearLayout) holder.itemView;      //get the main parent
            LinearLayout llHeader = (LinearLayout) llMain.getChildAt(0);   //get the header part
            RecyclerView recyclerViewChild = (RecyclerView) llMain.getChildAt(1);  // get Child
            TextView txtMain = (TextView) llHeader.getChildAt(0);  //getting header
            if (expand==j){
            }
            else {
                if (recyclerViewChild.getVisibility() == View.VISIBLE) {         //check the expanded view
                    recyclerViewChild.setVisibility(View.GONE);               //collapse the view
                }
            }
        }
    }

    private void button_click() {

        // The date-only string sent as Insdatetime, independent of the date and time shown in
        // tv_date_time.
        String str_date_and_time_current = Constants.getCurrentDateTime("yyyy-MM-dd");
        String inspection_remarks_str=  inspection_remarks_tet.getText().toString();
        String corrective_action_suggested_str= corrective_sugges_editText.getText().toString();
        // Only the first empty field, checked in the order remarks, corrective action, status,
        // gets its snackbar; isValidated becomes true only when all three are filled. Status needs
        // both a picked dropdown value and non-empty dropdown text.
        boolean isValidated = false;
        if (inspection_remarks_str!=null && !inspection_remarks_str.isEmpty()){
            if (corrective_action_suggested_str!=null && !corrective_action_suggested_str.isEmpty()){
                if (approval_status!=null && !approval_status.isEmpty() && status_auto.getText().toString()!=null && !status_auto.getText().toString().isEmpty()){
                    isValidated = true;
                }else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Status Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                    isValidated = false;
                }
            }else {
                Snackbar snackbar = Snackbar.make(baseLayout, "Corrective Action Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
                isValidated = false;
            }

        }else {
            Snackbar snackbar = Snackbar.make(baseLayout, "Inspection Remarks Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            isValidated = false;
        }
        // The checklist pass below runs even when the form check failed, so a missing answer can
        // show its own snackbar in place of the form message.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        RfiInspectorHeaderAdapter rfiInspectorHeaderAdapter1 = rfiInspectorHeaderAdapter;
        List<CheckListModel>checkListModels = rfiInspectorHeaderAdapter1.getItems();
        // On the first row without an answer, the break leaves that group, the check below stops
        // the remaining groups, and every later checklist stops at its first group. Rows already
        // added stay in jsonArray, but nothing is sent because submitting needs this flag.
        boolean is_validated = true;
        for (CheckListModel checkListModel:checkListModels){
            for (InspectionGrpModel inspectionGrpModel : checkListModel.getInspectionGrpModelArrayList()){
                if (!is_validated) {
                    break;
                }
                for (InspectionChildModel model : inspectionGrpModel.getArrayList()) {
                    Log.e(TAG,"name="+model.getDescription());
                    Log.e(TAG,"header="+inspectionGrpModel.getHeading());
                    Log.e(TAG,"header_id="+inspectionGrpModel.getHeading_id());
                    Log.e(TAG,"ans_Remarks="+model.getRemarks());
                    Log.e(TAG,"ans="+model.getRemarks());
                    String header_txt = inspectionGrpModel.getHeading_id() ;
                    String row_id = model.getRow_id();
                    String description_txt = model.getDescription_id();
                    String ans = model.getRemarks();
                    if (ans == null || ans.isEmpty()) {
                        snackbar = Snackbar.make(baseLayout, "Answer not selected for " + model.getDescription(), Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        is_validated = false;
                        break;

                    }
                    else {
                        try {
                            // Each answered row becomes
                            // {"headingid","headingdesc","remarks","rowid"}; headingdesc carries
                            // the description id, not the description text.
                            jsonObject = new JSONObject();
                            jsonObject.put("headingid", header_txt);
                            jsonObject.put("headingdesc", description_txt);
                            jsonObject.put("remarks", ans);
                            jsonObject.put("rowid",row_id);
                            jsonArray.put(jsonObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Nothing is sent unless both the form fields and every checklist answer passed.
        if (isValidated && is_validated){
            JSONArray multiple_image_array = new JSONArray();
            for (int i = 0; i < arr_image_string.size(); i++) {
                JSONObject jObj = new JSONObject();
                try {
                    jObj.put("file", arr_image_string.get(i).getBase_64());
                    // The upload name is the employee id, then a 14-digit yyyyMMddHHmmss stamp,
                    // then the original name; employee "E12" with "a.jpg" gives "E12", the stamp
                    // digits, then "a.jpg".
                    jObj.put("fileName",users.getEmployee_id()+Constants.getCurrentDateTime("yyyyMMddHHmmss") + arr_image_string.get(i).getFile_name());
                    multiple_image_array.put(jObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            CREATE_URL = BASE_URL+"RfiInspector";
            loadingDialog.show();
            // A reply whose "status" is "success" leads to the navigation below; any other status
            // shows the raw reply in a snackbar. An unparsable reply falls into the catch and
            // shows a generic error.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.e(TAG,"resP_code="+response);
                        System.out.println(CREATE_URL);
                        loadingDialog.dismiss();
                        JSONObject jsonObject1 = new JSONObject(response);
                        if (jsonObject1.getString("status").equalsIgnoreCase("success")){
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(RFIInspectorActvity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            // The next screen depends on "fromNotification": the notification
                            // screen also gets projectId and androidUrl, while the dashboard is
                            // opened with NEW_TASK and CLEAR_TOP.
                            Intent i = null;
                            Bundle bundle1 = getIntent().getExtras();
                            Bundle args = new Bundle();
                            if (bundle1!=null){
                                if (bundle1.getString("fromNotification")!=null){
                                    i = new Intent(RFIInspectorActvity.this, NotificationReceivedActivity.class);
                                    args.putString("projectId",projectId);
                                    args.putString("androidUrl",androidUrl);
                                }
                                else {
                                    i = new Intent(RFIInspectorActvity.this, RFIDashbaord.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }

                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // Both target screens get the same project, user, permission, project
                            // list and base URL extras that this screen received.
                            args.putSerializable("projects",projects);
                            args.putSerializable("users",users);
                            args.putSerializable("permission",permission);
                            args.putSerializable("projectlist",projectList);
                            args.putString("BASE_URL",BASE_URL);
                            i.putExtras(args);
                            startActivity(i);
                            // Closes this screen so that Back does not return to the form after a
                            // save.
                            finish();

                        }
                        else {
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
                    // Any network or HTTP failure only hides the loading dialog and shows "Server
                    // Error!"; the entered data stays on screen.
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
                    Map<String, String> map = new HashMap<>();
                    map.put("Insdatetime",str_date_and_time_current);
                    map.put("InsRemark",inspection_remarks_str);
                    map.put("Status",approval_status);
                    map.put("InspectionCorrectiveAction",corrective_action_suggested_str);
                    map.put("createdBy",users.getEmployee_id());
                    map.put("rfiFormCreator",rfiModel.getRequestor_createdBy_emp_id());
                    map.put("projectId",projectId);
                    map.put("uniqueId",rfiModel.getRfi_id());
                    map.put("multipleImage",multiple_image_array.toString());
                    map.put("checklistDetails",jsonArray.toString());
                    System.out.println("Update PARAMS:::::::"+map.toString());
                    return map;
                }
            };
            // A 180000 ms (three-minute) timeout with 0 retries, so a slow upload with Base64
            // images is not posted a second time.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A new queue is created for each submit, and its cache is cleared right after the
            // request is queued.
            final RequestQueue requestQueue = Volley.newRequestQueue(RFIInspectorActvity.this);
            requestQueue.add(stringRequest);
            requestQueue.getCache().clear();
        }
    }

    /**
     * Argument 1 takes the camera path, any other value the gallery path. The camera or picker is
     * launched only when the permissions are already granted; when a request is made instead,
     * nothing is opened here.
     */
    private void permissions(int permission) {
        if (permission==1)
        {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals GRANTED only
            // when both are granted; granted plus denied gives -1 and triggers the request.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},3200);
            }
            else{
                dispatchTakePictureIntent2();
            }
        }
        else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},3100);
            }
            else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Builds a file named by a yyyyMMddHHmmss stamp plus ".jpg" under the public
     * Pictures/BaseProductAllImage folder and creates it along with its parent folders. It passes
     * the file to the camera as a FileProvider content Uri in EXTRA_OUTPUT, so the full-size photo
     * is written there. Two captures within the same second map to the same name.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File directory_path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "BaseProductAllImage");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String Current_date = dateFormat.format(new java.util.Date());
        file_path = directory_path.getPath() +
                File.separator + Current_date + ".jpg";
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
        Uri outUri = null;
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared for the app.
        outUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        startActivityForResult(takePictureIntent, 3300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            // The file picker returns the chosen path in the "result_file_path" extra; a null path
            // or a missing file is ignored.
            String file_path  = data.getStringExtra("result_file_path");
            if (file_path!=null) {
                file = new File(file_path);
                if (file.exists()) {
                try {
                    Log.e(TAG, "file_path=" + file_path);
                    // Only png, jpg and jpeg files are compressed before encoding; other file
                    // types are Base64-encoded as they are. The stored name comes from the
                    // possibly compressed file, while arrFilePath keeps the originally picked
                    // path.
                    if (Constants.getExt(file_path).equalsIgnoreCase("png") || Constants.getExt(file_path).equalsIgnoreCase("jpg") || Constants.getExt(file_path).equalsIgnoreCase("jpeg")) {
                        file = Compressor.getDefault(getApplicationContext()).compressToFile(file);
                    }
                    file_string = Constants.encodeFileToBase64Binary(file);
                    Base64ImgModel base64ImgModel = new Base64ImgModel();
                    base64ImgModel.setBase_64(file_string);
                     base64ImgModel.setFile_name(file.getName());
                    arr_image_string.add(base64ImgModel);
                    arrFilePath.add(file_path);
                    // The adapter is rebuilt with the whole path list on every addition, rather
                    // than notified of one new item.
                    filePathAdapter = new FilePathAdapter(RFIInspectorActvity.this,arrFilePath);
                    recyclerView_file_path.setAdapter(filePathAdapter);
                }
                catch (OutOfMemoryError e){
                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e){
                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                    e.printStackTrace();
                }
            }
        }}
        else if (requestCode == 3300 && resultCode == RESULT_OK) {
            // The loading dialog stays up for the 3000 ms delay and until the compressed photo has
            // been encoded.
            loadingDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Reads the photo the camera wrote into outFile, re-encodes it as PNG and
                        // stores it as NO_WRAP Base64, so the string has no line breaks inside the
                        // form parameter.
                        Bitmap compressed_bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        Log.e(TAG,"file_name="+outFile.getName());
                        ByteArrayOutputStream bao = new ByteArrayOutputStream();
                        if (compressed_bitmap != null) {
                            compressed_bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
                            final byte[] ba = bao.toByteArray();
                            file_string = Base64.encodeToString(ba, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(file_string);
                            base64ImgModel.setFile_name(outFile.getName());
                            arr_image_string.add(base64ImgModel);
                            arrFilePath.add(file_path);
                            filePathAdapter = new FilePathAdapter(RFIInspectorActvity.this,arrFilePath);
                            recyclerView_file_path.setAdapter(filePathAdapter);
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
        }
    }

    /**
     * Opens the file picker with request code 1 and hidden files shown; its result arrives in the
     * first branch of onActivityResult.
     */
    private void dispatchSelectPictureIntent() {
        new MaterialFilePicker().withActivity(this).withCloseMenu(true).withHiddenFiles(true).
                withRequestCode(FILE_PICKER_REQUEST_CODE).start();
    }

    /**
     * Adds a thumbnail that shares the row equally with the others through weight 1. Its tag is
     * the current img_tag before the increment, so thumbnails get tags 0, 1, 2 in the order they
     * are added.
     */
    private void showImage(Bitmap bitmap) {
        ImageView img = new ImageView(getApplicationContext());
        img.setTag(img_tag);
        img.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams imgLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imgLayout.gravity = Gravity.CENTER;
        imgLayout.setMargins(5, 5, 5, 5);
        imgLayout.weight = 1;
        img.setLayoutParams(imgLayout);
        img.setImageBitmap(bitmap);
        imageThumbLayout.addView(img);
        img_tag++;
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            // The clicked view's tag must be a RecyclerView.ViewHolder; its adapter position
            // indexes listrfi, so a position beyond the list size throws.
            int pos1 = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            listrfi.get(pos1).getRfi_number();
               }
    };
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view instanceof ImageView) {
                // The tag set in showImage is an Integer, and it is used to index imgFile for the
                // image path sent to ZoomActivity.
                int intValue = (int) view.getTag();
                Intent intent = new Intent(RFIInspectorActvity.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(intValue));
                startActivity(intent);
            }
        }
    };
}
