/*
 * Shows one system audit in read-only form and sends the user on to the next step. onCreate takes
 * the audit model, the user, the project data, the permission flags and the server base address
 * from the launching intent. initialize then binds the views and calls setData, which fills the
 * text fields and the functional head, area and auditor lists, and finally calls getFilledMaster
 * to fetch the grouped checklist with Volley. setData sets the next button's label and visibility,
 * and the click handler picks its route, using the same tests: whether the user is a functional
 * head or an auditor, plus the audit's status and publish status. A click opens the second
 * follow-up, publish or approval screen after checking a permission flag and, for publishing and
 * approval, storage access; onRequestPermissionsResult resumes the publish route once storage is
 * granted.
 */
package com.nortavex;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.AreaListAdapter;
import com.nortavex.Adapter.AuditorsAdapter;
import com.nortavex.Adapter.FunctionalHeadAdapter;
import com.nortavex.Adapter.SystemAuditGrpViewAdapter;
import com.nortavex.Models.FunctionalHeadModel;
import com.nortavex.Models.MyApplication;
import com.nortavex.Models.SystemAuditChildModel;
import com.nortavex.Models.SystemAuditGrpModel;
import com.nortavex.Models.SystemAuditModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * mDrawerLayout, tittleText, BASE_URL, loadingDialog, dismissDialog and baseLayout are not
 * declared here and come from BaseActivity; BASE_URL is overwritten from the intent extras in
 * onCreate.
 */
public class SystemAuditFollowupActivity extends BaseActivity {
    /**
     * Log tag from the runtime class, so a subclass would log under its own name.
     */
    private String TAG=getClass().getSimpleName();
    /**
     * Request code passed to requestPermissions when the publish route asks for read and write
     * storage access.
     */
    private static final int WRITE_STORAGE_PERMISSION = 102;

    /**
     * Logged-in user from the extras; its employee id is matched case-insensitively against the
     * audit's functional heads and auditors.
     */
    Users user;
    Projects projects;
    /**
     * Audit being shown; every view in setData and every branch of the click handler reads it.
     */
    SystemAuditModel systemAuditModel;
    /**
     * Forwarded unchanged to whichever screen is opened next.
     */
    ArrayList<Projects> projectList;
    AreaListAdapter areaListAdapter;


    /**
     * Layout manager of the checklist list; expandAllViews reads the visible range from it, so it
     * must stay attached to recycler_view_checklist.
     */
    LinearLayoutManager linearLayoutManagerFollowUp;
    FunctionalHeadAdapter functionalHeadAdapter;
    AuditorsAdapter auditorsAdapter;
    RecyclerView recycler_view_functional_head_of_site,recycler_view_auditors, recycler_view_area, recycler_view_checklist;
    LinearLayoutManager linearLayoutManager;
    ArrayList<Bitmap> bitmapList;
    /**
     * Permission flags from the extras; each route compares one flag with "yes", ignoring case,
     * before starting its screen.
     */
    Permission permission;
    TextView strength_txt, weakness_txt, suggestion_for_improvement_txt,audit_date_txt,training_needed_txt,audit_as_per_plan_txt,remark_publish,tv_heading_publish;
    Button next_btn;
    CardView card_view_approval_publish;
    /**
     * Assigned in initialize and handed to the adapters built in setData and getFilledMaster.
     */
    Context context;

    SystemAuditGrpViewAdapter auditAdapter;
    /**
     * One group per checklist header in the server response, rebuilt on every getFilledMaster
     * call.
     */
    List<SystemAuditGrpModel> auditGrpModelList;
    /**
     * Children of the header being parsed; a new list is made for each header, so every group
     * keeps its own list.
     */
    ArrayList<SystemAuditChildModel> auditChildList;
    /**
     * Every child across all headers in one flat list, in response order.
     */
    ArrayList<SystemAuditChildModel> auditOfflineChildList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent and inserted at index 0 of the inherited drawer
        // layout, ahead of any children it already holds.
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.activity_system_audit_followup, null, false);
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("Audit");

        // Extras are read only when present; initialize dereferences systemAuditModel right away,
        // so the launching screen must supply the "model" extra.
        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null) {
            user = (Users) bundle1.getSerializable("users");
            systemAuditModel = (SystemAuditModel) bundle1.getSerializable("model");
            projects = (Projects) bundle1.getSerializable("projects");
            // Unchecked cast; the extra must be a serialized ArrayList of Projects.
            projectList = (ArrayList<Projects>) bundle1.getSerializable("projectlist");
            // Replaces the inherited BASE_URL, which becomes the prefix of the checklist request.
            BASE_URL = bundle1.getString("BASE_URL");
            permission = (Permission) bundle1.getSerializable("permission");
        }

        // Must run before the listener below is attached, because next_btn is found inside
        // initialize.
        initialize();

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membership is recomputed on every click with the same loops as setData: a
                // case-insensitive employee id match against the functional heads, then the
                // auditors, each loop stopping at its first hit.
                boolean userLoggedInFunctionalHead = false,userLoggedInAuditor=false;
                for(int i=0;i<systemAuditModel.getFunctionalHeadModelArrayList().size();i++){
                    if(systemAuditModel.getFunctionalHeadModelArrayList().get(i).getEmp_id().equalsIgnoreCase(user.getEmployee_id())){
                        userLoggedInFunctionalHead=true;
                        break;
                    }
                }
                for(int i=0;i<systemAuditModel.getAuditorModel().size();i++){
                    if(systemAuditModel.getAuditorModel().get(i).getEmp_id().equalsIgnoreCase(user.getEmployee_id())){
                        userLoggedInAuditor=true;
                        break;
                    }
                }
                    // Branches are tried in order, so a user who is both functional head and
                    // auditor, with status 2 or 12, takes this follow-up route and not publishing.
                    // Status values are compared as strings, ignoring case.
                    if (userLoggedInFunctionalHead && (systemAuditModel.getStatus().equalsIgnoreCase("2")
                            || systemAuditModel.getStatus().equalsIgnoreCase("6")||
                            systemAuditModel.getStatus().equalsIgnoreCase("4") || systemAuditModel.getStatus().equalsIgnoreCase("12"))) {
                        // Only a follow-up flag of "yes" opens the second follow-up screen; the
                        // same six extras are forwarded so that screen has everything this one
                        // received.
                        if (permission.getFollowupSystemAuditC().equalsIgnoreCase("yes")) {
                            Intent intent = new Intent(SystemAuditFollowupActivity.this, SystemAuditFollowupActivity2.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("model", systemAuditModel);
                            bundle.putSerializable("users", user);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // A missing permission shows a short snackbar whose background is
                            // recolored only on Android 6.0 and later.
                            Snackbar snackbar = Snackbar.make(baseLayout, "You dont have permission. ", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } else if (systemAuditModel.getFld_publish_status().equalsIgnoreCase("0") && (systemAuditModel.getStatus().equalsIgnoreCase("2") || systemAuditModel.getStatus().equalsIgnoreCase("12") || systemAuditModel.getStatus().equalsIgnoreCase("3")) && userLoggedInAuditor) {
                        // On Android 11 and later, all-files access is checked first; without it
                        // the user is sent to the system settings page for this package and must
                        // tap the button again after granting it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (Environment.isExternalStorageManager()) {
                                if (permission.getCreateSystemAuditC().equalsIgnoreCase("yes")) {
                                    // checkSelfPermission returns 0 for granted and -1 for denied,
                                    // so the sum is 0 only when both are granted; one denial gives
                                    // -1 and two give -2, and any nonzero sum triggers the
                                    // request.
                                    int hasWriteStorage = ContextCompat.checkSelfPermission(SystemAuditFollowupActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            + ContextCompat.checkSelfPermission(SystemAuditFollowupActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    if (hasWriteStorage != 0) {
                                        // The answer arrives in onRequestPermissionsResult, which
                                        // opens the publish screen when the first permission is
                                        // granted.
                                        ActivityCompat.requestPermissions(SystemAuditFollowupActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION);
                                    } else {
                                        Intent intent = new Intent(SystemAuditFollowupActivity.this, SystemAuditPublishActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("projects", projects);
                                        bundle.putSerializable("model", systemAuditModel);
                                        bundle.putSerializable("users", user);
                                        bundle.putSerializable("permission", permission);
                                        bundle.putSerializable("projectlist", projectList);
                                        bundle.putString("BASE_URL", BASE_URL);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                } else {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "You dont have permission. ", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            } else {
                                // System settings screen for all-files access, addressed to this
                                // package through a package URI built from getPackageName.
                                Intent intent_mng =
                                        new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent_mng.setData(uri);
                                startActivity(intent_mng);
                            }
                        } else {
                            // Below Android 11 the runtime storage permissions are checked before
                            // the create flag, the reverse of the order used on newer versions.
                            int hasWriteStorage = ContextCompat.checkSelfPermission(SystemAuditFollowupActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    + ContextCompat.checkSelfPermission(SystemAuditFollowupActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (hasWriteStorage != 0) {
                                ActivityCompat.requestPermissions(SystemAuditFollowupActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION);
                            } else {
                                if (permission.getCreateSystemAuditC().equalsIgnoreCase("yes")) {
                                    Intent intent = new Intent(SystemAuditFollowupActivity.this, SystemAuditPublishActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("model", systemAuditModel);
                                    bundle.putSerializable("users", user);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "You dont have permission. ", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            }
                        }
                    } else if (userLoggedInAuditor&&systemAuditModel.getFld_publish_status().equalsIgnoreCase("6")&&systemAuditModel.getStatus().equalsIgnoreCase("3")) {
                        // On Android 11 and later this route also needs all-files access; below
                        // that no storage check is made before opening the approval screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (Environment.isExternalStorageManager()) {
                                if (permission.getApprovesystemauditC().equalsIgnoreCase("yes")) {
                                    Intent intent = new Intent(SystemAuditFollowupActivity.this, SystemAuditApprovalActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("model", systemAuditModel);
                                    bundle.putSerializable("users", user);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "You dont have permission. ", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            } else {
                                Intent intent_mng =
                                        new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent_mng.setData(uri);
                                startActivity(intent_mng);
                            }
                        } else {
                            if (permission.getApprovesystemauditC().equalsIgnoreCase("yes")) {
                                Intent intent = new Intent(SystemAuditFollowupActivity.this, SystemAuditApprovalActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("model", systemAuditModel);
                                bundle.putSerializable("users", user);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Snackbar snackbar = Snackbar.make(baseLayout, "You dont have permission. ", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        }
                    }
                }

        });

    }

    /**
     * Handles the storage request made by the publish route. grantResults[0] answers
     * READ_EXTERNAL_STORAGE because it is first in the requested array. On a grant the publish
     * screen opens, subject only to the create flag; the audit's status and the user's role are
     * not checked again here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted before the user answers.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (permission.getCreateSystemAuditC().equalsIgnoreCase("yes")) {
                    Intent intent = new Intent(SystemAuditFollowupActivity.this, SystemAuditPublishActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("model", systemAuditModel);
                    bundle.putSerializable("users", user);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "You dont have permission. ", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } else
                Toast.makeText(SystemAuditFollowupActivity.this, "Denied permission", Toast.LENGTH_SHORT).show();
        } else {
            // No result: ask for all-files access, or restart this screen on older versions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The all-files settings page opens only while that access is still missing;
                // otherwise nothing happens.
                if (!Environment.isExternalStorageManager()) {
                    Intent intent_mng =
                            new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent_mng.setData(uri);
                    startActivity(intent_mng);
                }
            } else {
                // Relaunches this screen with its own intent, so the same extras are reused;
                // CLEAR_TOP removes activities stacked above an existing instance.
                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }


    /**
     * Fills the header views from systemAuditModel, sets up the next button, attaches the three
     * small lists and starts the checklist download; every view must already be bound by
     * initialize.
     */
    private void setData(){


        training_needed_txt.setText(systemAuditModel.getTraining_needed());


        remark_publish.setText(systemAuditModel.getPublisher_remarks());

        // Publish status "0" hides the publish heading and card; any other value shows them.
        if(systemAuditModel.getFld_publish_status().equalsIgnoreCase("0")){
            tv_heading_publish.setVisibility(View.GONE);
            card_view_approval_publish.setVisibility(View.GONE);
        }
        else{

            card_view_approval_publish.setVisibility(View.VISIBLE);
            tv_heading_publish.setVisibility(View.VISIBLE);
        }

        boolean userLoggedInFunctionalHead = false,userLoggedInAuditor=false;
        for(int i=0;i<systemAuditModel.getFunctionalHeadModelArrayList().size();i++){
            if(systemAuditModel.getFunctionalHeadModelArrayList().get(i).getEmp_id().equalsIgnoreCase(user.getEmployee_id())){
                userLoggedInFunctionalHead=true;
                break;
            }
        }
        for(int i=0;i<systemAuditModel.getAuditorModel().size();i++){
            if(systemAuditModel.getAuditorModel().get(i).getEmp_id().equalsIgnoreCase(user.getEmployee_id())){
                userLoggedInAuditor=true;
                break;
            }
        }
        Log.e(TAG,"userLoggedInFunctionalHead="+userLoggedInFunctionalHead+",status="+systemAuditModel.getStatus());
        // Label rules follow the click handler's branches in the same order. The functional head
        // route shows NC Details, the auditor publish route shows Publish and the auditor approval
        // route shows NC Details; every other combination hides the button.
        if(userLoggedInFunctionalHead&&(systemAuditModel.getStatus().equalsIgnoreCase("2")||systemAuditModel.getStatus().equalsIgnoreCase("6")||systemAuditModel.getStatus().equalsIgnoreCase("4")||systemAuditModel.getStatus().equalsIgnoreCase("12"))) {
            next_btn.setVisibility(View.VISIBLE);
            next_btn.setText("NC Details");
        }
        else if(userLoggedInAuditor&&(systemAuditModel.getStatus().equalsIgnoreCase("2")||systemAuditModel.getStatus().equalsIgnoreCase("12")||systemAuditModel.getStatus().equalsIgnoreCase("3"))&&systemAuditModel.getFld_publish_status().equalsIgnoreCase("0")) {
            next_btn.setText("Publish");
            next_btn.setVisibility(View.VISIBLE);
        }
        else if(userLoggedInAuditor&&systemAuditModel.getFld_publish_status().equalsIgnoreCase("6")&&systemAuditModel.getStatus().equalsIgnoreCase("3")) {
            next_btn.setVisibility(View.VISIBLE);
            next_btn.setText("NC Details");
        }
        else {
            next_btn.setVisibility(View.GONE);
        }



        // Only "1", ignoring case, reads as Yes; any other value reads as No.
        audit_as_per_plan_txt.setText(systemAuditModel.getSys_audit_as_per_schedule().equalsIgnoreCase("1")?"Yes":"No");


        suggestion_for_improvement_txt.setText(systemAuditModel.getImprovements());
        weakness_txt.setText(systemAuditModel.getWeakness());
        strength_txt.setText(systemAuditModel.getStrength());
        try {
            // Converts year-month-day to day-month-year; on a parse failure the stack trace is
            // printed and the date view keeps its previous text.
            audit_date_txt.setText(Constants.convertDateFormat(systemAuditModel.getAudit_date(), "yyyy-MM-dd", "dd-MM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each adapter gets the model's list directly, with null as its third argument.
        functionalHeadAdapter = new FunctionalHeadAdapter(context, systemAuditModel.getFunctionalHeadModelArrayList(),null);
        recycler_view_functional_head_of_site.setAdapter(functionalHeadAdapter);

        areaListAdapter = new AreaListAdapter(context, systemAuditModel.getFieldAreaList(),null);
        recycler_view_area.setAdapter(areaListAdapter);

        auditorsAdapter =new AuditorsAdapter(context,systemAuditModel.getAuditorModel(),null);
        recycler_view_auditors.setAdapter(auditorsAdapter);

        // Called last, so the header fields are filled while the checklist loads.
        getFilledMaster();



    }

    /**
     * Collapses every visible checklist group except the one at position, and resets the header
     * text color and background of every visible group, including that one. It walks the visible
     * range of linearLayoutManagerFollowUp. It relies on the item layout: a CardView holding a
     * LinearLayout whose child 0 is the header row, with a TextView first, and whose child 1 is
     * the nested list. Groups scrolled off screen are not touched.
     */
    public void expandAllViews(int position) {
        int firstItem = linearLayoutManagerFollowUp.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManagerFollowUp.findLastVisibleItemPosition();
        TextView textView;
        LinearLayout layout,linearLayoutID;
        RecyclerView recyclerView;

        for (int i = firstItem; i <= lastItem; i++) {
            final SystemAuditGrpViewAdapter.ViewHolder viewHolder =
                    (SystemAuditGrpViewAdapter.ViewHolder) recycler_view_checklist.findViewHolderForAdapterPosition(i);
            // The casts assume each visible holder is a SystemAuditGrpViewAdapter.ViewHolder whose
            // item view is a CardView.
            CardView cardView = (CardView) viewHolder.itemView;
            LinearLayout linearLayout = (LinearLayout) cardView.getChildAt(0);
            linearLayoutID = (LinearLayout) linearLayout.getChildAt(0);
            recyclerView = (RecyclerView) linearLayout.getChildAt(1);
            textView = (TextView) linearLayoutID.getChildAt(0);
            textView.setTextColor(getResources().getColor(R.color.textColor));
            linearLayoutID.setBackgroundColor(getResources().getColor(R.color.white));


            // A group is collapsed only if its nested list is visible, and its tag then records
            // the hidden state as the hide string resource. With groups 2 to 5 visible and
            // position 3, groups 2, 4 and 5 collapse and group 3 keeps its state.
            if (position != i) {
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                    recyclerView.setTag(getResources().getString(R.string.hide));
                }
            }
        }

    }

    /**
     * Fetches the checklist for this audit and rebuilds auditGrpModelList from the response. The
     * loading dialog is shown first and dismissed on each outcome: success, a non-200 code, a
     * parse exception or a Volley error.
     */
    private void getFilledMaster(){
        loadingDialog.show();
        // Fresh lists on each call, so results from an earlier call are not mixed in.
        auditGrpModelList = new ArrayList<>();
        auditChildList = new ArrayList<>();
        auditOfflineChildList = new ArrayList<>();


        // An audit transaction id of 42, for example, appends the query auditTranId=42 to
        // BASE_URL.
        String URL = BASE_URL + "getEhsSysAuditChecklistImages?auditTranId="+systemAuditModel.getEhs_sys_audit_tran_r1_id();



        // This StringRequest constructor sends a GET, and Volley delivers both callbacks on the
        // main thread, so the views can be updated directly.
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String respCode = jsonObject.getString("respCode");
                            // respCode is compared as text; any value other than "200" builds
                            // nothing and shows the No activity found snackbar.
                            if (respCode.equalsIgnoreCase("200")) {

                                // checkListAL holds one object per header, each with its items in
                                // checkListDescAL. getJSONArray throws when a key is missing, and
                                // the catch below then reports an error for the whole response.
                                JSONArray jsonArray = jsonObject.getJSONArray("checkListAL");
                                SystemAuditGrpModel auditGrpModel;
                                System.out.println(jsonArray.length());

                                for (int i = 0; i < jsonArray.length(); i++)
                                {
                                    JSONObject clauseObj = jsonArray.getJSONObject(i);

                                    // optString does not throw for missing keys, unlike
                                    // getJSONArray and getString.
                                    String clauseString = clauseObj.optString("fld_ehs_sys_chklist_header_id");
                                    String clauseName = clauseObj.optString("fld_desc");

                                    auditGrpModel = new SystemAuditGrpModel();
                                    auditGrpModel.setId(clauseString);
                                    auditGrpModel.setName(clauseName);

                                    JSONArray jsonArrayClauses = clauseObj.getJSONArray("checkListDescAL");

                                    auditChildList = new ArrayList<>();

                                    for (int j = 0; j < jsonArrayClauses.length(); j++) {
                                        JSONObject etObj = jsonArrayClauses.getJSONObject(j);


                                        String fld_desc = etObj.optString("fld_desc");
                                        String fld_ehs_sys_audit_chl_lst_desc_master_id = etObj.optString("fld_ehs_sys_audit_chl_lst_desc_master_id");
                                        String fld_clause = etObj.optString("fld_clause");
                                        String fld_remarks = etObj.optString("fld_remarks");
                                        String  fld_mr_comments=etObj.optString("fld_mr_comments");
                                        String  fld_flup_remarks=etObj.optString("fld_flup_remarks");
                                        String  fld_observation=etObj.optString("fld_observation");
                                        String  fld_corrective_action=etObj.optString("fld_corrective_action");
                                        String  fld_nc_remarkm=etObj.optString("fld_nc_remarkm");
                                        String    fld_nc_status=etObj.optString("fld_nc_status");
                                        String fld_nc_major_minor=etObj.optString("fld_nc_major_minor");
                                        String   fld_approver_remarks=etObj.optString("fld_approver_remarks");
                                        String fld_approve_status=etObj.optString("fld_approve_status");


                                        // Maps server fields onto the child: fld_observation
                                        // becomes its value, fld_remarks the creator remark and
                                        // fld_nc_remarkm the NC remarks.
                                        SystemAuditChildModel childModel = new SystemAuditChildModel();
                                        childModel.setDesciption(fld_desc);
                                        childModel.setMr_comments(fld_mr_comments);
                                        childModel.setCorrective_action_to_be_taken(fld_corrective_action);
                                        childModel.setFollow_up_remarks(fld_flup_remarks);
                                        childModel.setMajor_or_minor(fld_nc_major_minor);
                                        childModel.setCreator_remark(fld_remarks);
                                        childModel.setApprove_or_reject_status(fld_approve_status);
                                        childModel.setNc_remarks(fld_nc_remarkm);
                                        childModel.setApprover_remarks( fld_approver_remarks);
                                        childModel.setValue(fld_observation);
                                        // fld_nc_status must be an integer string; anything else
                                        // makes Integer.valueOf throw, which abandons the whole
                                        // response in the catch block.
                                        childModel.setCheck_status(Integer.valueOf(fld_nc_status));


                                        // Only nc status "1" marks the item as selected.
                                        if(fld_nc_status.equalsIgnoreCase("1")){
                                            childModel.setSelected(true);
                                        }else{
                                            childModel.setSelected(false);
                                        }
                                        // Each child also records its header's id and name,
                                        // alongside its own description id.
                                        childModel.setHeader_id(clauseString);
                                        childModel.setHeader_name(clauseName);
                                        childModel.setDesc_id(fld_ehs_sys_audit_chl_lst_desc_master_id);

                                        // Creator images keep only entries of type CREATE,
                                        // ignoring case, and point under ehs/sysaudit/ on
                                        // IMG_BASE_URL; the setter runs only when the array has
                                        // entries.
                                        ArrayList<String> img_view_paths = new ArrayList<>();
                                        JSONArray creatorImageAL = etObj.getJSONArray("creatorImageAL");
                                        if(creatorImageAL!=null&&creatorImageAL.length()>0){
                                            for(int k=0;k<creatorImageAL.length();k++){

                                                JSONObject image_object = creatorImageAL.getJSONObject(k);

                                                String fld_image = image_object.optString("fld_image");

                                                String fld_image_type = image_object.optString("fld_image_type");
                                                if(fld_image_type.equalsIgnoreCase("CREATE")) {
                                                    img_view_paths.add(Constants.IMG_BASE_URL + "ehs/sysaudit/" + fld_image);
                                                }

                                            }
                                            childModel.setCreator_img_view_path(img_view_paths);

                                        }

                                        // Follow-up images keep only type FollowUP, ignoring case,
                                        // and point under ehs/audit/, not the folder used for
                                        // creator and approver images.
                                        ArrayList<String> follow_up_paths = new ArrayList<>();
                                        JSONArray followUpAL = etObj.getJSONArray("followUpAL");
                                        if(followUpAL!=null&&followUpAL.length()>0){
                                            for(int k=0;k<followUpAL.length();k++){

                                                JSONObject image_object = followUpAL.getJSONObject(k);

                                                String fld_image2 = image_object.optString("fld_image");
                                                String fld_image_type2 = image_object.optString("fld_image_type");
                                                if(fld_image_type2.equalsIgnoreCase("FollowUP")) {
                                                    follow_up_paths.add(Constants.IMG_BASE_URL + "ehs/audit/" + fld_image2);
                                                }


                                            }
                                            childModel.setFollow_img_view_path(follow_up_paths);

                                        }
                                        // Approver images are all kept whatever their type, under
                                        // ehs/sysaudit/; the setter runs only when the array has
                                        // entries.
                                        ArrayList<String> approver_img_view_path = new ArrayList<>();
                                        JSONArray approvalImageAL= etObj.getJSONArray("approvalImageAL");
                                        if(approvalImageAL!=null&&approvalImageAL.length()>0){
                                            for(int k=0;k<approvalImageAL.length();k++){

                                                JSONObject image_object = approvalImageAL.getJSONObject(k);
                                                String fld_image = image_object.optString("fld_image");
                                                String fld_image_type = image_object.optString("fld_image_type");
                                                approver_img_view_path.add(Constants.IMG_BASE_URL + "ehs/sysaudit/"+fld_image);
                                            }
                                            childModel.setApprover_img_view_path(approver_img_view_path);

                                        }



                                        // The same child object goes into the group's list and
                                        // into the flat list, so a change made through one is seen
                                        // through the other.
                                        auditChildList.add(childModel);
                                        auditOfflineChildList.add(childModel);
                                    }

                                    auditGrpModel.setSystemAuditChildModelList(auditChildList);
                                    auditGrpModelList.add(auditGrpModel);
                                }

                                // The adapter is set only when at least one header came back; an
                                // empty checkListAL leaves the checklist list as it was.
                                if (auditGrpModelList.size() > 0) {
                                    auditAdapter = new SystemAuditGrpViewAdapter(context, auditGrpModelList);
                                    recycler_view_checklist.setAdapter(auditAdapter);
                                }

                                if(loadingDialog!=null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);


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


                        }
                        catch (Exception e) {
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Reached on a network failure, on a timeout after the retries run out, or
                        // on an HTTP error status; onResponse does not run in these cases.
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

        RequestQueue requestQueue;
        // 180000 ms gives a 180-second initial timeout, with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created on every call.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        // The queue's cache is cleared right after the request is queued.
        requestQueue.getCache().clear();


    }

    /**
     * Binds every view and sets the layout managers, then calls setData; systemAuditModel must
     * already be set from the extras.
     */
    private void initialize() {

        training_needed_txt=findViewById(R.id.training_needed_txt);
        remark_publish=findViewById(R.id.remark_publish);
        tv_heading_publish=findViewById(R.id.tv_heading_publish);
        // Created before the checklist list is bound, because it serves both as that list's layout
        // manager and as the source of visible positions in expandAllViews.
        linearLayoutManagerFollowUp=new LinearLayoutManager(this);
        card_view_approval_publish=(CardView)findViewById(R.id.card_view_approval_publish);
        recycler_view_checklist=(RecyclerView)findViewById(R.id.recycler_view_checklist);
        recycler_view_checklist.setLayoutManager(linearLayoutManagerFollowUp);
        // Nested scrolling is turned off on each inner list, so it does not run its own nested
        // scroll with an enclosing scrolling parent.
        recycler_view_checklist.setNestedScrollingEnabled(false);
        audit_as_per_plan_txt=findViewById(R.id.audit_as_per_plan_txt);
        next_btn = findViewById(R.id.next_btn);
        linearLayoutManager = new LinearLayoutManager(this);
        bitmapList = new ArrayList<>();
        recycler_view_auditors=(RecyclerView)findViewById(R.id.recycler_view_auditors);
        recycler_view_auditors.setLayoutManager(new LinearLayoutManager(context));
        recycler_view_auditors.setNestedScrollingEnabled(false);
        strength_txt=findViewById(R.id.strength_txt);
        // Used by the layout managers set below and by the adapters built in setData.
        context = this;



        ArrayList<FunctionalHeadModel> functionalHeadModelArrayList=systemAuditModel.getFunctionalHeadModelArrayList();



        recycler_view_functional_head_of_site= (RecyclerView) findViewById(R.id.recycler_view_functional_head_of_site);
        recycler_view_functional_head_of_site.setLayoutManager(new LinearLayoutManager(context));
        recycler_view_functional_head_of_site.setNestedScrollingEnabled(false);

        recycler_view_area= (RecyclerView) findViewById(R.id.recycler_view_area);
        recycler_view_area.setNestedScrollingEnabled(false);
        recycler_view_area.setLayoutManager(new LinearLayoutManager(context));

        weakness_txt=findViewById(R.id.weakness_txt);

        suggestion_for_improvement_txt=findViewById(R.id.suggestion_for_improvement_txt);

        audit_date_txt=findViewById(R.id.audit_date_txt);

        // Runs after every view above is bound, since setData writes to all of them.
        setData();
    }
}
