/*
 * Shows one work permit's full record for the EHS incharge's fifth-level approval and posts the
 * decision to the server. onCreate reads the permit model, user, project and base URL from the
 * launching intent. It fills the read-only fields, the earlier approvers' image lists and the
 * checklist rows, and wires the spinner, camera button and submit button. Photos taken or picked
 * come back through onActivityResult into three index-aligned lists and a thumbnail row.
 * button_click checks the spinner choice, remarks and acknowledgement, then sends them with the
 * images as a form POST; on success it opens the next screen with the same session extras.
 */
package com.nortavex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.material.textfield.TextInputLayout;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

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

public class WorkPermitApprovalfiveByEHSInchargeActivity extends BaseActivity {
    /**
     * Log tag taken from the runtime class name, so log lines carry this activity's simple name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Helper used in every response and validation branch to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    TextView tv_date_time,other_contractor_txt, shift_textview,ehs_incharge_2_txt,  activity_textview,
            sub_activity_textview,remark_approval_2_permit,permit_from_time_txt,permit_to_time_txt,created_by_txt,
            remark_approval_1_permit, other_location_textview, site_incharge_txt, ehs_incharge_txt,
            safe_closing_remark_permit_site_incharge,safe_closing_remark_permit,closing_time_permit,
            permit_type_textview,name_of_Agency_txt, no_of_person_performing_this_job_textview,
            description_textview,area_of_site_textview,floor_of_site_textview,date_and_time_work_permit,edge_of_site_textview,work_permit_no_txt;
    Spinner  approve_or_reject_spinner;
    RecyclerView recycler_view_approval_1,recycler_view_approval_2,recycler_view_approval_4,
            recycler_view_create;
    CoordinatorLayout baseLayout;
    BottomSheetMaterialDialog imageDialog;
    /**
     * arrayList holds the approver 3 images shown in recycler_view_create, and arrayListApprover1,
     * 2 and 4 feed their own recycler views. imgFile holds local paths of photos attached on this
     * screen. It is index-aligned with arr_image_string and bitmapList because all three are
     * appended together in onActivityResult.
     */
    ArrayList<String> arrayList, arrayListApprover1,arrayListApprover2,arrayListApprover4,
            imgFile;
    Snackbar snackbar;
    /**
     * Filled in onCreate from the intent extras and forwarded to the notification screen after a
     * successful submit.
     */
    String projectId="",androidUrl="";
    LinearLayout imageThumbLayout,edge_of_Site,ll_activity, ll_sub_activity,ll_area_of_Site,workPermitLayout;
    /**
     * img_tag is the tag given to the next thumbnail. It equals the number of thumbnails shown so
     * far, and each thumbnail's tag is its index into imgFile.
     */
    int img_tag = 0,view_img_tag = 0, view_approval_1_img_tag=0, view_approval_2_img_tag=0;
    /**
     * Camera target path and file, kept in fields because dispatchTakePictureIntent2 sets them and
     * the 3300 result in onActivityResult reads them later.
     */
    String file_path = "";
    File outFile = null;
    ArrayList<Bitmap> bitmapList;
    /**
     * One base64 PNG string per attached image, in attach order, sent as the multipleImage
     * parameter.
     */
    ArrayList<String> arr_image_string;
    Button submit_btn;
    TextInputLayout remarks_til,rejection_til;
    LinearLayout ll_approval_remarks,ll_rejection_remarks;
    /**
     * Spinner entries in fixed order: the placeholder Constants.select at position 0, then
     * approve, then reject. The selection listener reads entries by position.
     */
    ArrayList<String> arrayList1;
    String remarks = "";
    CheckBox checkbox_approval;
    ImageView camera;
    String image_string = "";
    String CREATE_URL = "";
    String BASE_URL = "";
    String status = "";
    /**
     * Request values rebuilt by button_click on each submit and read later by getParams when
     * Volley builds the request body.
     */
    String date_time = "", approval_status = "",acknowledge_status = "", default_time = "";
    WorkPermitModel workPermitModel;
    Dialog loadingDialog;
    Users users;
    CardView card_view_approval_1;
    Projects projects;
    Permission permission;
    ArrayList<Projects> projectList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then inserted into the inherited drawer layout at index 0,
        // so this screen is that layout's first child and sits beneath any children added after
        // it.
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_work_permit_approval_by_ehs_incharge, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("EHS Incharge Approval");//To Change Tittle Name

        other_contractor_txt = (TextView)findViewById(R.id.other_contractor_txt);
        shift_textview = (TextView)findViewById(R.id.shift_textview);

        ll_sub_activity = (LinearLayout)findViewById(R.id.ll_sub_activity);
        ehs_incharge_2_txt = (TextView)findViewById(R.id.ehs_incharge_2_txt);
        ll_activity = (LinearLayout)findViewById(R.id.ll_activity);
        activity_textview = (TextView)findViewById(R.id.activity_textview);
        recycler_view_approval_4 = (RecyclerView)findViewById(R.id.recycler_view_approval_4);
        // All four image lists scroll horizontally, one image after another in a row.
        recycler_view_approval_4.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sub_activity_textview = (TextView)findViewById(R.id.sub_activity_textview);
        recycler_view_approval_2  = (RecyclerView)findViewById(R.id.recycler_view_approval_2);
        recycler_view_approval_2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_create  = (RecyclerView)findViewById(R.id.recycler_view_create);
        recycler_view_create.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_approval_1  = (RecyclerView)findViewById(R.id.recycler_view_approval_1);
        recycler_view_approval_1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        card_view_approval_1  = (CardView)findViewById(R.id.card_view_approval_1);
        remark_approval_2_permit = (TextView)findViewById(R.id.remark_approval_2_permit);
        rejection_til = (TextInputLayout)findViewById(R.id.rejection_til);
        permit_from_time_txt = (TextView)findViewById(R.id.permit_from_time_txt);
        permit_to_time_txt = (TextView)findViewById(R.id.permit_to_time_txt);
        created_by_txt = (TextView)findViewById(R.id.created_by_txt);
        remark_approval_1_permit = (TextView)findViewById(R.id.remark_approval_1_permit);
        ll_rejection_remarks  = (LinearLayout)findViewById(R.id.ll_rejection_remarks);
        ll_approval_remarks = (LinearLayout)findViewById(R.id.ll_approval_remarks);
        other_location_textview = (TextView)findViewById(R.id.other_location_textview);
        site_incharge_txt = (TextView)findViewById(R.id.site_incharge_txt);
        ehs_incharge_txt = (TextView)findViewById(R.id.ehs_incharge_txt);
        submit_btn = (Button)findViewById(R.id.submit_btn);
        permit_type_textview = (TextView)findViewById(R.id.permit_type_textview);
        imageThumbLayout = (LinearLayout)findViewById(R.id.imageLayout);
        bitmapList = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        imgFile = new ArrayList<>();
        floor_of_site_textview=(TextView)findViewById(R.id.floor_of_site_textview);
        edge_of_site_textview=(TextView)findViewById(R.id.edge_of_site_textview);
        edge_of_Site=(LinearLayout)findViewById(R.id.edge_of_Site);
        camera=(ImageView)findViewById(R.id.capturepicture);
        checkbox_approval=(CheckBox)findViewById(R.id.checkbox_approval);
        ll_area_of_Site=(LinearLayout)findViewById(R.id.ll_area_of_Site);
        safe_closing_remark_permit_site_incharge=(TextView)findViewById(R.id.safe_closing_remark_permit_site_incharge);
        name_of_Agency_txt=(TextView)findViewById(R.id.name_of_Agency_txt);
        workPermitLayout = (LinearLayout)findViewById(R.id.workPermitLayout);
        no_of_person_performing_this_job_textview=(TextView)findViewById(R.id.no_of_person_performing_this_job_textview);
        description_textview=(TextView)findViewById(R.id.description_textview);
        area_of_site_textview=(TextView)findViewById(R.id.area_of_site_textview);
        date_and_time_work_permit=(TextView)findViewById(R.id.date_and_time_work_permit);
        work_permit_no_txt=(TextView)findViewById(R.id.work_permit_no_txt);
        safe_closing_remark_permit=(TextView)findViewById(R.id.safe_closing_remark_permit);
        closing_time_permit=(TextView)findViewById(R.id.closing_time_permit);
        // The listener reads imageDialog only when tapped, so building the dialog just below,
        // still inside onCreate, has it ready before the first tap can happen.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Code 1 takes the camera path in permissions; code 2, below, takes the
                        // gallery path. The sheet is dismissed either way.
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
        // Without extras every session field stays null and BASE_URL stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            workPermitModel = (WorkPermitModel) getIntent().getSerializableExtra("transporterData");
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
            projects = (Projects) extras.getSerializable("projects");
            // The presence of "fromNotification" decides where projectId comes from. A
            // notification launch carries projectId and androidUrl directly. Any other launch
            // reads projectId from the "projects" extra, so that extra has to be present on this
            // path.
            if (extras.getString("fromNotification") != null){
                projectId=extras.getString("projectId");
                androidUrl=extras.getString("androidUrl");
            }
            else {
                projectId =projects.projectId;
            }

        }
        // All display fields are filled only when a model was passed; button_click also reads this
        // model when it validates and builds the request.
        if(workPermitModel != null){
            permit_from_time_txt.setText(workPermitModel.getFrom_time());
            created_by_txt.setText(workPermitModel.getFld_permit_requisted_by_name());
            permit_to_time_txt.setText(workPermitModel.getTo_time());
            safe_closing_remark_permit_site_incharge.setText(workPermitModel.getFld_issuing_4_remark());
            safe_closing_remark_permit.setText(workPermitModel.getSafe_closing_remark());
            closing_time_permit.setText(workPermitModel.getFld_issuing_3_defl_time());
            edge_of_site_textview.setText(workPermitModel.getFld_direction_location_description());
            floor_of_site_textview.setText(workPermitModel.getFld_floor_name());
            remark_approval_2_permit.setText(workPermitModel.getFld_issuing_2_remark());

            shift_textview.setText(workPermitModel.getFld_shift());
            other_contractor_txt.setText(workPermitModel.getOther_vendor());
            other_location_textview.setText(workPermitModel.getFld_other_location());
            site_incharge_txt.setText(workPermitModel.getApproval_1_name());
            // Activity and sub-activity rows are collapsed with GONE when their value is null or
            // empty, so no empty label is shown.
            if (workPermitModel.getActivity_name() !=null &&! workPermitModel.getActivity_name().isEmpty()) {
                activity_textview.setText(workPermitModel.getActivity_name());
                ll_activity.setVisibility(View.VISIBLE);
            } else {
                ll_activity.setVisibility(View.GONE);
            }
            if (workPermitModel.getSub_activity() !=null && !workPermitModel.getSub_activity().isEmpty()) {
                sub_activity_textview.setText(workPermitModel.getSub_activity());
                ll_sub_activity.setVisibility(View.VISIBLE);
            } else {
                ll_sub_activity.setVisibility(View.GONE);
            }

            ehs_incharge_txt.setText(workPermitModel.getApproval_2_name());
            ehs_incharge_2_txt.setText(workPermitModel.getIssuing_6_name());
            permit_type_textview.setText(workPermitModel.getPermit_type());
            remark_approval_1_permit.setText(workPermitModel.getFld_issuing_1_remark());
            work_permit_no_txt.setText(workPermitModel.getFld_work_permit_code());
            area_of_site_textview.setText(workPermitModel.getLocation());
            name_of_Agency_txt.setText(workPermitModel.getSubcontractor_name());
            no_of_person_performing_this_job_textview.setText(workPermitModel.getNo_of_workers());
            description_textview.setText(workPermitModel.getDescription());
            date_and_time_work_permit.setText(workPermitModel.getDate_time());

            // The approver 1, 2 and 4 adapters are attached only for non-empty lists. The approver
            // 3 list, below, is attached whenever it is non-null, even when empty, and is also
            // kept in arrayList.
            if(workPermitModel.getApprover2images() != null && workPermitModel.getApprover2images().size() > 0) {
                arrayListApprover2 = workPermitModel.getApprover2images();
                if (arrayListApprover2 != null) {
                    FilePathAdapter adapter = new FilePathAdapter(this, arrayListApprover2);
                    recycler_view_approval_2.setAdapter(adapter);
                }
            }
            if(workPermitModel.getApprover4images() != null && workPermitModel.getApprover4images().size() > 0) {
                arrayListApprover4 = workPermitModel.getApprover4images();
                FilePathAdapter adapter = new FilePathAdapter(this, arrayListApprover4);
                recycler_view_approval_4.setAdapter(adapter);
            }
            if(workPermitModel.getApprover1images() != null && workPermitModel.getApprover1images().size() > 0) {
                arrayListApprover1 = workPermitModel.getApprover1images();
                if (arrayListApprover1 != null) {
                    FilePathAdapter adapter = new FilePathAdapter(this, arrayListApprover1);
                    recycler_view_approval_1.setAdapter(adapter);
                }
            }

            if(workPermitModel.getApprover3images() != null) {
                arrayList = workPermitModel.getApprover3images();
                FilePathAdapter adapter = new FilePathAdapter(this, arrayList);
                recycler_view_create.setAdapter(adapter);
            }

            Log.e(TAG,"users="+workPermitModel.getFld_permit_requisted_by_name());

            // A flag of "1" paints the edge and area rows yellow, and the same flag makes remarks
            // mandatory in button_click. getFld_is_highlight must return a non-null string here.
            if (workPermitModel.getFld_is_highlight().equalsIgnoreCase("1")){// Yellow color
                edge_of_Site.setBackgroundColor(getResources().getColor(R.color.yellow));
                ll_area_of_Site.setBackgroundColor(getResources().getColor(R.color.yellow));
            }
            // Checklist rows are built only when the model carries a list; each entry becomes one
            // numbered row in workPermitLayout.
            if (workPermitModel.getDescriptionModelArrayList() != null){
                addWorkPermit(workPermitModel.getDescriptionModelArrayList());

            }
        }

        tv_date_time = (TextView)findViewById(R.id.tv_date_time);
        // Display-only timestamp in 12-hour form with an am/pm marker. The times actually
        // submitted are taken again in button_click at the moment of submit.
        String date_time = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
        tv_date_time.setText(date_time);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });
        remarks_til = (TextInputLayout)findViewById(R.id.remarks_til);
        baseLayout = (CoordinatorLayout)findViewById(R.id.baseLayout);
        // Cancelable, so back can close the loader while a request runs. The transparent window
        // background leaves only the layout's own content visible.
        loadingDialog = new Dialog(WorkPermitApprovalfiveByEHSInchargeActivity.this);///Creating dialog box for loading
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_logo_loading=loadingDialog.findViewById(R.id.iv_logo);
        // The loader logo is chosen from BASE_URL, so this call must come after BASE_URL is read
        // from the extras above.
        Constants.setLogoOnLoader(iv_logo_loading,BASE_URL,WorkPermitApprovalfiveByEHSInchargeActivity.this);
        // Approve or Reject
        approve_or_reject_spinner=(Spinner)findViewById(R.id.approve_or_reject_spinner);
        // The listener is registered before arrayList1 is filled just below, but selection
        // callbacks only arrive once the adapter is set, so get(position) always reads the filled
        // list. Position 0, the placeholder, matches neither branch, so the panels keep their
        // current state.
        approve_or_reject_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String status_txt = arrayList1.get(position);
                if (status_txt.equalsIgnoreCase(getResources().getString(R.string.approve))) {
                    // Approve shows the approval remarks and the acknowledgement box and clears
                    // the rejection text so it cannot be sent. The box is unticked, so every
                    // switch to approve needs a fresh acknowledgement.
                    ll_approval_remarks.setVisibility(View.VISIBLE);
                    ll_rejection_remarks.setVisibility(View.GONE);
                    rejection_til.getEditText().setText("");
                    checkbox_approval.setVisibility(View.VISIBLE);
                    checkbox_approval.setChecked(false);
                    submit_btn.setText("Verified");
                } else if (status_txt.equalsIgnoreCase(getResources().getString(R.string.reject))) {
                    // Reject mirrors approve: the rejection remarks show, the box is hidden and
                    // unticked, the approval remarks are cleared, and the button reads "Send
                    // Back".
                    ll_approval_remarks.setVisibility(View.GONE);
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
                    checkbox_approval.setChecked(false);
                    checkbox_approval.setVisibility(View.GONE);
                    remarks_til.getEditText().setText("");
                submit_btn.setText("Send Back");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Built after the listener is set and passed to the adapter; the order of the three add
        // calls fixes the positions the listener relies on.
        arrayList1 = new ArrayList<>();
        arrayList1.add(Constants.select);
        arrayList1.add(getResources().getString(R.string.approve));
        arrayList1.add(getResources().getString(R.string.reject));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(WorkPermitApprovalfiveByEHSInchargeActivity.this, R.layout.layout_textview2, arrayList1);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        approve_or_reject_spinner.setAdapter(adapter);

    }

    /**
     * Appends one inflated row per checklist item to workPermitLayout, numbered from 1. Rows are
     * inflated with attachToRoot false and then added with addView, so each row is added exactly
     * once and takes the parent's layout params. An empty list adds nothing.
     */
    @SuppressLint("RestrictedApi")
    private void addWorkPermit(ArrayList<WorkPermitChildModel> workPermitChildModels){
        View view = null;
        for (int i = 0;i<workPermitChildModels.size(); i++) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The inflater is fetched on each pass; if it is null that item's row is skipped.
            if (layoutInflater != null) {
                view = layoutInflater.inflate(R.layout.layout_view_work_permit,workPermitLayout,false);
                TextView number = view.findViewById(R.id.number);
                LinearLayout headerLayout = view.findViewById(R.id.header_layout);
                TextView headingTxt = view.findViewById(R.id.heading_txt);
                TextView descriptionTxt = view.findViewById(R.id.description_txt);
                TextView statusTxt = view.findViewById(R.id.status_txt);
                TextView remarksTxt = view.findViewById(R.id.remarks_txt);
                TextView statusView = view.findViewById(R.id.tv_status_view);
                LinearLayout statusLayout = view.findViewById(R.id.ll_status);

                // Visible number is the position plus one, so the third item shows "3.".
                number.setText((i+1)+".");
                // Header row shows only when the item has a non-empty header name, which lets one
                // item open a new section.
                if (workPermitChildModels.get(i).getHeader_name() !=null && !workPermitChildModels.get(i).getHeader_name().isEmpty()){
                    headerLayout.setVisibility(View.VISIBLE);
                    headingTxt.setText(workPermitChildModels.get(i).getHeader_name());
                }else {
                    headerLayout.setVisibility(View.GONE);
                }

                // Remarks line collapses when empty; the text is still set further down.
                if (workPermitChildModels.get(i).getRemarks() !=null && !workPermitChildModels.get(i).getRemarks().isEmpty()){
                    remarksTxt.setVisibility(View.VISIBLE);
                }else {
                    remarksTxt.setVisibility(View.GONE);
                }
                // Status text takes the answer first, then the number if non-empty, then the text
                // if non-empty, each overriding the one before. For answer "Yes", number "12" and
                // empty text, the row shows "12".
                descriptionTxt.setText(workPermitChildModels.get(i).getDesciption());
                statusTxt.setText(workPermitChildModels.get(i).getAnswer());
                if (workPermitChildModels.get(i).getNumber() !=null && !workPermitChildModels.get(i).getNumber().isEmpty()){
                    statusTxt.setText(workPermitChildModels.get(i).getNumber());
                }
                if (workPermitChildModels.get(i).getText() !=null && !workPermitChildModels.get(i).getText().isEmpty()){
                    statusTxt.setText(workPermitChildModels.get(i).getText());
                }
                // Answer is compared to the localized "no" string ignoring case; a match colors
                // the status row NotStarted with white text. getAnswer must return non-null here.
                if (workPermitChildModels.get(i).getAnswer().equalsIgnoreCase(this.getResources().getString(R.string.no))){
                    statusLayout.setBackgroundColor(getResources().getColor(R.color.NotStarted));
                    statusTxt.setTextColor(getResources().getColor(R.color.textWhite));
                    statusView.setTextColor(getResources().getColor(R.color.textWhite));
                }
                remarksTxt.setText(workPermitChildModels.get(i).getRemarks());
                workPermitLayout.addView(view);
            }
        }
    }

    /**
     * Rebuilds the request values from the current UI and runs the checks in a fixed order: status
     * chosen, reason for reject, remarks for a highlighted permit, acknowledgement for approve. It
     * then posts. Each failing check shows a red snackbar and sends nothing.
     */
    private void button_click(){
        approval_status="";
        date_time="";
        remarks="";
        // Defaults to "0"; only a ticked acknowledgement box raises it to "1".
        acknowledge_status="0";
        // Two timestamps from the same submit: the 24-hour time of day and the full date-time,
        // sent as separate parameters.
        default_time = Constants.getCurrentDateTime("HH:mm:ss");
        date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        // approval_status first holds the spinner label and is then replaced by the server code:
        // "3" for approve, "2" for reject. The placeholder leaves the label unchanged.
        approval_status = approve_or_reject_spinner.getSelectedItem().toString();
        if (approval_status.trim().equalsIgnoreCase(getResources().getString(R.string.approve))){
            approval_status="3";
            // Remarks come from whichever field matches the choice; the spinner listener already
            // cleared the other one.
            remarks = remarks_til.getEditText().getText().toString();
        } else if (approval_status.trim().equalsIgnoreCase(getResources().getString(R.string.reject))){
            approval_status="2";
            remarks = rejection_til.getEditText().getText().toString();
        }
        if (checkbox_approval.isChecked()){
            acknowledge_status="1";
        }
        // Both guards end in the same "Select Status" snackbar; the inner one is what catches the
        // placeholder entry.
        if (approve_or_reject_spinner.getSelectedItem().toString() != null && !approve_or_reject_spinner.getSelectedItem().toString().isEmpty()) {
            if (!approve_or_reject_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                // Since && binds tighter than ||, this passes for approve ("3") with any remarks
                // and for reject ("2") only with non-empty remarks. For example, reject with blank
                // remarks gives the "Reason could not be blank" snackbar.
                if (remarks != null && !remarks.isEmpty() && approval_status.equalsIgnoreCase("2") || approval_status.equalsIgnoreCase("3")){

                    // Passes when the permit is not highlighted, or when it is highlighted and
                    // remarks are non-empty. For example, a highlighted permit approved with blank
                    // remarks gives the highlight snackbar.
                    if (remarks !=null && !remarks.isEmpty() && workPermitModel.getFld_is_highlight().equalsIgnoreCase("1")
                    || !workPermitModel.getFld_is_highlight().equalsIgnoreCase("1")){
                        // Reject passes without acknowledgement, while approve needs the box
                        // ticked; otherwise "Please Acknowledge" is shown.
                        if (acknowledge_status.equalsIgnoreCase("1") && approve_or_reject_spinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.approve))
                                ||approve_or_reject_spinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.reject))) {

                            // Each attached base64 image is wrapped as an object with key
                            // imageText; with no images the array serializes as "[]".
                            JSONArray ImgjsonArray = new JSONArray();
                            for (int i = 0; i < arr_image_string.size(); i++) {
                                try {
                                    JSONObject ImgJParam = new JSONObject();
                                    ImgJParam.put("imageText", arr_image_string.get(i));
                                    ImgjsonArray.put(ImgJParam);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The endpoint name is appended directly to BASE_URL, so BASE_URL has
                            // to end where a path segment can follow.
                            CREATE_URL = BASE_URL+ "approvedWorkPermitLevel5";
                            // The loader is shown before queuing and closed in each response path,
                            // success, failure and error alike.
                            loadingDialog.show();
                            StringRequest postRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                Log.e(TAG, "resP_code=" + response);
                                                System.out.println(CREATE_URL);
                                                loadingDialog.dismiss();
                                                JSONObject jsonObject = new JSONObject(response);
                                                // Only a "status" of "success", in any letter case,
                                                // counts. Any other value shows the raw reply body
                                                // in the snackbar. A reply that isn't JSON or lacks
                                                // "status" throws and falls to the generic error
                                                // below.
                                                if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                    // Leaves this screen first; the next screen is then
                                                    // started and finish is called as well.
                                                    onBackPressed();
                                                    Toast.makeText(WorkPermitApprovalfiveByEHSInchargeActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                                    Intent intent = null;
                                                    Bundle extras = getIntent().getExtras();
                                                    Bundle bundle = new Bundle();
                                                    if (extras != null) {
                                                        // A notification launch returns to
                                                        // NotificationReceivedActivity with the project id
                                                        // and URL. Any other launch opens the dashboard with
                                                        // NEW_TASK and CLEAR_TOP, which brings an existing
                                                        // dashboard forward and closes the activities above
                                                        // it.
                                                        if (extras.getString("fromNotification") != null) {
                                                            intent = new Intent(WorkPermitApprovalfiveByEHSInchargeActivity.this, NotificationReceivedActivity.class);
                                                            bundle.putString("projectId",projectId);
                                                            bundle.putString("androidUrl",androidUrl);
                                                        } else {
                                                            intent = new Intent(WorkPermitApprovalfiveByEHSInchargeActivity.this, WorkPermitDashboardActivity.class);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        }
                                                    }
                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                    // The session extras go to both routes, so the next
                                                    // screen has the same user, permissions, project
                                                    // list and base URL.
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
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // Timeouts, connection failures and HTTP error codes
                                            // all end here with the same "Server Error!" snackbar.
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
                                    Map<String, String> params = new HashMap<>();
                                    params.put("issuingApprovalTime", date_time);
                                    params.put("issuingDeflTime", default_time);
                                    params.put("issuingAcknowldge", acknowledge_status);
                                    params.put("approvar1Status", approval_status);
                                    params.put("ehsWorkPermitId", workPermitModel.getEhs_work_permit_db_id());
                                    params.put("remarks", remarks);
                                    params.put("createdBy", users.getEmployee_id());
                                    params.put("multipleImage", ImgjsonArray.toString());
                                    System.out.println("Update PARAMS:::::::" + params.toString());
                                    return params;
                                }
                            };
                            // Timeout of 180000 ms, three minutes, with 0 retries, so a slow
                            // approval is never posted a second time.
                            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                                    180000,
                                    0,
                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            // A new queue is created and started for each submit, and its cache is
                            // cleared right after the request is added.
                            RequestQueue queue = Volley.newRequestQueue(this);
                            queue.add(postRequest);
                            queue.getCache().clear();
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Please Acknowledge", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }else {
                        snackbar =Snackbar.make(baseLayout,"Remarks could not be blank for the Highlighted work permit.",Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }else {
                    snackbar =Snackbar.make(baseLayout,"Reason could not be blank for reject ",Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    }
            }else {
                dismissDialog.dismissProgressDialog(loadingDialog);
                snackbar = Snackbar.make(baseLayout, "Select Status", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }else {
            dismissDialog.dismissProgressDialog(loadingDialog);
            snackbar = Snackbar.make(baseLayout, "Select Status", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }

    }
    /**
     * Code 1 leads to the camera, and any other value leads to the gallery. When the permission is
     * missing, only the system request is made, with its own code (3200 or 3100), and no picker
     * opens in this call.
     */
    private void permissions(int requestCode) {
        if (requestCode == 1) {
            /**
             * Request Camera permission
             */
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Along with the camera, the camera request asks for external storage writes,
                // since the photo file goes in the public Pictures folder.
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            /**
             * Request STORAGE permission
             */
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The gallery path checks and asks for read access to external storage only.
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }
    /**
     * Gallery pick under request code 3000; the chosen URI is resolved to a file path in
     * onActivityResult.
     */
    private void dispatchSelectPictureIntent() {
        Intent selectIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        selectIntent.setType("image/*");
        selectIntent.putExtra("return-data", true);
        startActivityForResult(selectIntent, 3000);
    }
    /**
     * Camera capture under request code 3300; the camera app writes full size into the file
     * prepared here rather than returning a thumbnail.
     */
    private void dispatchTakePictureIntent2() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File filepath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String time_stamp_txt = timeStampFormat.format(new Date());
        // timestamped file name in the public pictures folder
        file_path = filepath.getPath() + File.separator + time_stamp_txt + ".jpg";
        // The file name is a 14-digit timestamp under Pictures/BaseProductAllImage. The parent
        // folders and an empty file are created beforehand so the camera app writes into an
        // existing file through the URI.
        outFile = new File(file_path);
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String mPath = outFile.toString();
        // The authority, package name plus ".provider", must match a FileProvider the app declares
        // with a path covering this folder; getUriForFile throws IllegalArgumentException
        // otherwise.
        Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, 3300);
    }
    /**
     * Adds a tappable thumbnail tagged with the current img_tag, then increments it, so the nth
     * thumbnail counted from 0 carries tag n and opens imgFile entry n. Weight 1 with MATCH_PARENT
     * makes thumbnails share the row width equally.
     */
    private void showImage(Bitmap bitmap) {
        ImageView imageview = new ImageView(getApplicationContext());
        imageview.setTag(img_tag);
        imageview.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llp.gravity = Gravity.CENTER;
        llp.setMargins(5, 5, 5, 5);
        llp.weight = 1;
        imageview.setLayoutParams(llp);
        imageview.setImageBitmap(bitmap);
        imageThumbLayout.addView(imageview);
        img_tag++;
    }
    /**
     * Handles camera (3300) and gallery (3000) results. Both paths compress, encode and append to
     * arr_image_string, bitmapList and imgFile in the same order before showing the thumbnail,
     * which keeps the lists and the thumbnail tags index-aligned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 15) {
            if (requestCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    Log.e(TAG, "data=" + selectedImage);
                    Bundle extra = data.getExtras();
                    Log.e(TAG, "bitmap=" + extra);
                }
            }
        }
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            try {
                // Compresses the file the camera just wrote; a null bitmap leaves every list and
                // the thumbnail row untouched.
                Bitmap bitmap_camera = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (bitmap_camera != null) {
                    // PNG is lossless, so the quality value of 100 has no effect. NO_WRAP keeps
                    // the base64 on one line, with no line breaks inside the JSON string.
                    bitmap_camera.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                    image_string = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
                    arr_image_string.add(image_string);
                    bitmapList.add(bitmap_camera);
                    imgFile.add(file_path);
                    showImage(bitmap_camera);
                }
            } catch (OutOfMemoryError e) {
                Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The picked URI is resolved through the DATA column of the first row. If there is no
        // cursor, the URI's own path is used, and an empty result drops the image with no message.
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {
            Uri selectedImageUri = data.getData();
            String result = "";
            Cursor cursor = getContentResolver().query(selectedImageUri, null, null, null, null);
            if (cursor == null) {
                // no content provider row: use the URI path directly
                result = selectedImageUri.getPath();
            } else {
                // The cursor is not closed here.
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        result = cursor.getString(idx);
                    }
                }
            }
            if (!TextUtils.isEmpty(result)) {
                File file = new File(result);
                // The existence check only logs; compression is attempted either way, and a
                // failure lands in the catch below.
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                        image_string = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(bitmap);
                        // The picked file's own path is stored, so the zoom screen opens the
                        // original file rather than a copy.
                        imgFile.add(result);
                        showImage(bitmap);
                    }
                } catch (OutOfMemoryError e) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens ZoomActivity with the local path stored at the tapped thumbnail's tag, which showImage
     * set to that image's index in imgFile.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int img_tag = (int) v.getTag();
                Intent intent = new Intent(WorkPermitApprovalfiveByEHSInchargeActivity.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };
    /**
     * Same zoom flow, but indexes the approver 3 list in arrayList, so the view's tag has to equal
     * the image's position in that list.
     */
    View.OnClickListener onClickListenerViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int img_tag = (int) v.getTag();
                Intent intent = new Intent(WorkPermitApprovalfiveByEHSInchargeActivity.this, ZoomActivity.class);
                intent.putExtra("image", arrayList.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };
    /**
     * Same zoom flow for approver 1 images; the tag indexes arrayListApprover1.
     */
    View.OnClickListener onClickListenerAQpprovalOneViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int img_tag = (int) v.getTag();
                Intent intent = new Intent(WorkPermitApprovalfiveByEHSInchargeActivity.this, ZoomActivity.class);
                intent.putExtra("image", arrayListApprover1.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };
    /**
     * Same zoom flow for approver 2 images; the tag indexes arrayListApprover2.
     */
    View.OnClickListener onClickListenerAQpprovalTwoViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int img_tag = (int) v.getTag();
                Intent intent = new Intent(WorkPermitApprovalfiveByEHSInchargeActivity.this, ZoomActivity.class);
                intent.putExtra("image", arrayListApprover2.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };

}
