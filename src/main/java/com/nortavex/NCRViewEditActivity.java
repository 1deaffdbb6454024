/*
 * Shows one NCR record passed in through the launching intent and lets the user hand it to a
 * different assignee. onCreate copies the extras into fields, init looks up the views and wires
 * the listeners, and setData fills the views from ncrStatusModel and then calls getAuditee.
 * getAuditee fetches the project's employees into the assignee autocomplete. Picking someone other
 * than the current assignee reveals the submit button, which calls updateNcr to post the NCR
 * transaction id and the chosen employee id. init must run before setData, because setData writes
 * to views that init finds, and both callbacks rely on ncrStatusModel having been loaded in
 * onCreate.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NCRViewEditActivity extends BaseActivity {

    Users users;
    private Projects projects;
    Permission permission;
    private ArrayList<Projects> projectList;

    /**
     * Static, so the value is shared by every instance of this screen. onCreate uses the current
     * value as the default, so a launch without the extra keeps whatever an earlier launch stored.
     * Endpoint names are appended with no separator, so any trailing slash must already be part of
     * this value.
     */
    private static String BASE_URL ="";
    NCRStatusModel ncrStatusModel;
    Button submit;
    TextView tv_non_confirmity_ref,tv_ncr_number,assign_to,review1,review2,location,
            ncr_raised_type,non_confirmity,sub_contractor,area_location,
            floornumber,tv_other_location,ncr_description,root_casue,ncr_risk,ncr_date_time,
            status_ncr,action_attempt_number,action_date_time,description_of_corrective_action,
            action_to_prevent_recurrence,remark,tv_non_confirmity_recorded_by,other_contractor,
            other_lcoation,tv_aaction_attemptNumber;
    RecyclerView makerImg,checkerImg,creatorImg;
    /**
     * init starts these as empty lists, but setData replaces them with whatever lists the model
     * returns, which may be null.
     */
    ArrayList<String> imgCreatedList,imgCheckerList,imgMakerList;
    CardView card_view_checker,card_view_maker;
    LinearLayout ll_observation_remarks,ll_vendor,ll_other_vendor;
    /**
     * Holds UserModelNew objects typed as Object so it can feed an ArrayAdapter<Object>.
     * getAuditee rebuilds it on each call, and the autocomplete displays each entry through the
     * adapter's toString-based rendering.
     */
    private List<Object> userModelList;
    String file_path="";
    String status = "";

    private AutoCompleteTextView assign_auto;

    private TextView tv_ncr_root_cause;

    private String TAG = getClass().getSimpleName();
    /**
     * Stays empty until a suggestion is chosen from the autocomplete, and updateNcr sends it as
     * the assignTo parameter.
     */
    String assign_to_emp_id="";

     TextView tv_reviewer_one_remark,tv_reviewer_two_remark;
     RecyclerView recyclerView_reviewer1,recyclerView_reviewer2;
     CardView card_view_reviewer1,card_view_reviewer2;
     TextView tv_activity;
     TextView tv_subactivity;


    /**
     * Built in init and shown by updateNcr; the response and error callbacks close it through
     * dismissDialog.dismissProgressDialog.
     */
    Dialog loadingDialog;

    RelativeLayout baseLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated layout is added at index 0 of mDrawerLayout, placing this screen's content
        // ahead of the container's existing children.
        View view= inflater.inflate(R.layout.activity_ncr_viewedit,null,false);
        mDrawerLayout.addView(view,0);
        tittleText.setText("NCR Auditor");

        // The keys read here match the ones updateNcr writes when it forwards the session to the
        // next screen. The "status" extra has no default, so it is null when the extra is absent.
        Bundle bundle=getIntent().getExtras();

        if (bundle!=null)
        {

            BASE_URL =  bundle.getString("BASE_URL",BASE_URL);
            projects=(Projects)bundle.getSerializable("projects");
            users=(Users)bundle.getSerializable("users");
            projectList=(ArrayList<Projects>)bundle.getSerializable("projectlist");
            ncrStatusModel=(NCRStatusModel)bundle.getSerializable("ncrModel");
            permission=(Permission)bundle.getSerializable("permission");
            status =  bundle.getString("status");
        }


        // init must come first: setData writes to fields that init assigns from findViewById.
        init();
        setData();

        // A status of "1" reveals the checker card, and "2" or "3" reveal both the checker and
        // maker cards. Any other value, including "0", leaves both cards as the layout defines
        // them.
        if(ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("1")){
            card_view_checker.setVisibility(View.VISIBLE);
        }else if (ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("2") || ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("3")){
            card_view_checker.setVisibility(View.VISIBLE);
            card_view_maker.setVisibility(View.VISIBLE);
        }
    }

    public void init(){

        // The dialog is only prepared here and shown later by updateNcr. The transparent window
        // background lets only the custom layout's content appear.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        baseLayout=findViewById(R.id.root_layout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



        tv_subactivity=findViewById(R.id.tv_subactivity);
        tv_activity=findViewById(R.id.tv_activity);
        tv_reviewer_two_remark=findViewById(R.id.tv_reviewer_two_remark);
        card_view_reviewer2=findViewById(R.id.card_view_reviewer2);
        ll_other_vendor=findViewById(R.id.ll_other_vendor);
        recyclerView_reviewer2=findViewById(R.id.recyclerView_reviewer2);
        // Each image strip uses a horizontal, non-reversed LinearLayoutManager, so the attachments
        // scroll sideways in list order.
        recyclerView_reviewer2.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recyclerView_reviewer1=findViewById(R.id.recyclerView_reviewer1);
        recyclerView_reviewer1.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        ll_observation_remarks=findViewById(R.id.ll_observation_remarks);
        card_view_checker=findViewById(R.id.card_view_checker);
        card_view_maker=findViewById(R.id.card_view_maker);
        imgCreatedList=new ArrayList<>();
        tv_reviewer_one_remark=findViewById(R.id.tv_reviewer_one_remark);
        tv_non_confirmity_ref=findViewById(R.id.tv_nonconfirmity_refto);
        card_view_reviewer1=findViewById(R.id.card_view_reviewer1);
        imgMakerList=new ArrayList<>();
        imgCheckerList=new ArrayList<>();
        tv_non_confirmity_recorded_by=findViewById(R.id.tv_non_confirmity_recorded_by);
        tv_ncr_number=findViewById(R.id.tv_ncr_number);
        assign_to=findViewById(R.id.tv_assign_to);
        assign_auto=findViewById(R.id.assigned_to_auto);
        // The cast to UserModelNew holds because getAuditee fills the adapter with nothing but
        // UserModelNew objects.
        assign_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                UserModelNew userModelNew= (UserModelNew) adapterView.getItemAtPosition(i);
                assign_to_emp_id=userModelNew.getUser_employee_id();
                Log.v("assign_auto","clicked");

                // Submitting only makes sense when a different assignee was picked
                if(assign_auto.getText().toString().equalsIgnoreCase(ncrStatusModel.getFldNcrAssignedToName())){
                    submit.setVisibility(View.GONE);
                }else {
                    submit.setVisibility(View.VISIBLE);
                }

            }
        });
        review1=findViewById(R.id.tv_review1);
        review2=findViewById(R.id.tv_review2);
        location=findViewById(R.id.tv_location);
        checkerImg=findViewById(R.id.recyclerView_checker);
        checkerImg.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        makerImg=findViewById(R.id.recyclerView_maker);
        makerImg.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        ncr_raised_type=findViewById(R.id.tv_ncr_raised_type);
        non_confirmity=findViewById(R.id.tv_nonconfirmity);
        sub_contractor=findViewById(R.id.tv_subcontractor);
        ll_vendor=findViewById(R.id.ll_vendor);

        creatorImg=findViewById(R.id.recyclerView_creator);
        creatorImg.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        other_contractor=findViewById(R.id.tv_othercontractor);
        other_lcoation=findViewById(R.id.tv_other_location);
        area_location=findViewById(R.id.tv_area_location);
        floornumber=findViewById(R.id.tv_floor);
        tv_other_location=findViewById(R.id.tv_other_location);
        ncr_description=findViewById(R.id.tv_ncr_observation);
        root_casue=findViewById(R.id.tv_root_cause);
        ncr_risk=findViewById(R.id.tv_ncr_risk);
        ncr_date_time=findViewById(R.id.tv_ncr_status_date_time);
        status_ncr=findViewById(R.id.tv_status);
        tv_ncr_root_cause=findViewById(R.id.ncr_root_cause);
        action_attempt_number=findViewById(R.id.tv_aaction_attemptNumber);
        action_date_time=findViewById(R.id.tv_action_date_time);
        submit=findViewById(R.id.submit_btn);
        // Each tap starts a new POST; the button itself is not disabled while a request is in
        // flight.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               updateNcr();
            }
        });
        description_of_corrective_action=findViewById(R.id.tv_description_coorective_action);
        action_to_prevent_recurrence=findViewById(R.id.tv_action_to_prevent);
        remark=findViewById(R.id.tv_remark);



    }

    public void setData(){

        // Copies the model into the views. Which optional rows appear depends on null and empty
        // checks on each field.
        tv_activity.setText(ncrStatusModel.getActivity_name());
        tv_subactivity.setText(ncrStatusModel.getSub_activity_name());


        // The reviewer cards are only switched on, never off. A blank remark leaves the card at
        // its layout visibility, and trim() means a remark of only spaces counts as blank.
        if (ncrStatusModel.getReviewer_1_remarks() != null && !ncrStatusModel.getReviewer_1_remarks().trim().isEmpty()){
            card_view_reviewer1.setVisibility(View.VISIBLE);

        }

        if (ncrStatusModel.getReviewer_2_remarks() != null && !ncrStatusModel.getReviewer_2_remarks().trim().isEmpty()){
            card_view_reviewer2.setVisibility(View.VISIBLE);
        }


        // The remark text is set whatever its value, even when the card stays hidden.
        tv_reviewer_two_remark.setText(ncrStatusModel.getReviewer_2_remarks());

        // An adapter is attached whenever the list is non-null, so an empty list still gets an
        // adapter that shows nothing.
        if (ncrStatusModel.getReviewer_1_img()!=null)
        {
            FilePathAdapter adapter = new FilePathAdapter(this,ncrStatusModel.getReviewer_1_img());
            recyclerView_reviewer1.setAdapter(adapter);
        }

        if (ncrStatusModel.getReviewer_2_img()!=null)
        {
            FilePathAdapter adapter = new FilePathAdapter(this,ncrStatusModel.getReviewer_2_img());
            recyclerView_reviewer2.setAdapter(adapter);
        }

        tv_reviewer_one_remark.setText(ncrStatusModel.getReviewer_1_remarks());


        tv_non_confirmity_recorded_by.setText(ncrStatusModel.getFfldCreatedByName());

        tv_non_confirmity_ref.setText(ncrStatusModel.getNon_confirmity_ref());

        tv_ncr_number.setText(ncrStatusModel.getNcrNumber());
        // Pre-filling the autocomplete with the current assignee's name also sets the baseline the
        // item-click listener compares against.
        assign_auto.setText(ncrStatusModel.getFldNcrAssignedToName());
        review1.setText(ncrStatusModel.getFldReviwer1Name());

        // isEmpty is checked without trim here, so a vendor name of " " still shows the row,
        // unlike the reviewer remarks above. Both branches set visibility, so the row's state is
        // always decided here.
        if (ncrStatusModel.getOther_vendor() != null && !ncrStatusModel.getOther_vendor().isEmpty()){
            other_contractor.setText(ncrStatusModel.getOther_vendor());
            ll_other_vendor.setVisibility(View.VISIBLE);
        }else {
            ll_other_vendor.setVisibility(View.GONE);
        }

        // A null or empty root cause clears the text view instead of leaving any text from the
        // layout.
        if (ncrStatusModel.getNcr_root_cause() != null && !ncrStatusModel.getNcr_root_cause().isEmpty()){
            tv_ncr_root_cause.setText(ncrStatusModel.getNcr_root_cause());
        }else {
            tv_ncr_root_cause.setText("");
        }

        review2.setText(ncrStatusModel.getFldReviwer2Name());
        location.setText(ncrStatusModel.getLoc_name());
        ncr_raised_type.setText(ncrStatusModel.getFldNcrRaisedTypeDesc());
        non_confirmity.setText(ncrStatusModel.getFldNonConformityRelatedToDesc());

        if (ncrStatusModel.getFldVendorName() != null && !ncrStatusModel.getFldVendorName().isEmpty()){
             sub_contractor.setText(ncrStatusModel.getFldVendorName());
             ll_vendor.setVisibility(View.VISIBLE);
        }else {
            ll_vendor.setVisibility(View.GONE);
        }

        // Both area_location and location show getLoc_name.
        area_location.setText(ncrStatusModel.getLoc_name());
        floornumber.setText(ncrStatusModel.getFloor_name());
        tv_other_location.setText(ncrStatusModel.getOther_location());
        ncr_description.setText(ncrStatusModel.getFldNcrDescription());
        root_casue.setText(ncrStatusModel.getFldNcrRootCause());
        ncr_risk.setText(ncrStatusModel.getPriority_name());
        ncr_date_time.setText(ncrStatusModel.getFldNcrLastStatusDateTime());
        // Attempt number and date are shown as strings straight from the model, with no
        // formatting.
        action_attempt_number.setText(ncrStatusModel.getFldAttemptNo());
        action_date_time.setText(ncrStatusModel.getFldNcrDateTime());
        description_of_corrective_action.setText(ncrStatusModel.getFldNcrActionTakenDesc());
        action_to_prevent_recurrence.setText(ncrStatusModel.getFldNcrActionToPreventRecurrence());

        // Besides toggling the observation remarks row, the text is only set when there is
        // something to show.
        if (ncrStatusModel.getFldNcrObsRemark() != null && !ncrStatusModel.getFldNcrObsRemark().isEmpty()){
            ll_observation_remarks.setVisibility(View.VISIBLE);
            remark.setText(ncrStatusModel.getFldNcrObsRemark());
        }else {
            ll_observation_remarks.setVisibility(View.GONE);
        }




        // The model's list replaces the empty list built in init, so the null check below is
        // needed.
        imgCreatedList=ncrStatusModel.getCreaterImage();
        if (imgCreatedList!=null)
        {
            FilePathAdapter adapter = new FilePathAdapter(this,imgCreatedList);
            creatorImg.setAdapter(adapter);
        }
        imgCheckerList=ncrStatusModel.getCheckerImage();

        if (imgCheckerList!=null)
        {
            FilePathAdapter adapter = new FilePathAdapter(this,imgCheckerList);
            checkerImg.setAdapter(adapter);
        }

        imgMakerList=ncrStatusModel.getMakerImage();

        if (imgMakerList!=null)
        {
            FilePathAdapter adapter = new FilePathAdapter(this,imgMakerList);
            makerImg.setAdapter(adapter);
        }

        // The status code picks the label: "0" names the creator, "1" the current assignee, "2"
        // shows Rejected and "3" shows Approved. For example, a status of "1" with assignee name N
        // displays "Updated by N". Any other code leaves status_ncr unchanged.
        if(ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("0")){
            status_ncr.setText("Created by "+ncrStatusModel.getFfldCreatedByName());
        }else if(ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("1")){
            status_ncr.setText("Updated by "+ncrStatusModel.getFldNcrAssignedToName());
        }else if (ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("2")){
            status_ncr.setText("Rejected");
        }else if (ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("3")){
            status_ncr.setText("Approved");
        }

        // The employee fetch starts last and runs asynchronously, so the autocomplete offers no
        // suggestions until its response arrives.
        getAuditee();


    }

    public void updateNcr()
    {
        // Posts to the updateNcrByCreator endpoint under BASE_URL. The loading dialog stays up
        // until one of the callbacks closes it.
        String CREATE_URL = BASE_URL+"updateNcrByCreator";
        loadingDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e(TAG,"resP_code="+response);

                    System.out.println(CREATE_URL);
                    loadingDialog.dismiss();

                    JSONObject jsonObject = new JSONObject(response);
                    String status_msg = jsonObject.getString("status");
                    // Success is decided only by the "status" field of the JSON reply, compared
                    // ignoring case. On any other value the raw response body is shown in the
                    // snackbar.
                    if (status_msg.equalsIgnoreCase("success")) {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Toast.makeText(NCRViewEditActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = null;
                        Bundle extras = getIntent().getExtras();
                        Bundle bundle = new Bundle();
                        if(extras!=null)
                        {

                            // The next screen depends on how this one was opened. If a
                            // "fromNotification" extra is present, the app returns to
                            // NotificationReceivedActivity. Otherwise it opens NCRHomeActivity
                            // with NEW_TASK and CLEAR_TOP, so an existing home instance is brought
                            // forward and the activities above it are removed.
                            if ((extras.getString("fromNotification"))!=null) {

                                intent = new Intent(NCRViewEditActivity.this, NotificationReceivedActivity.class);
                            }else {


                                intent = new Intent(NCRViewEditActivity.this, NCRHomeActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                        }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                         // The same session extras this screen received are forwarded so the next
                         // screen keeps the project and user context. The ncrModel and status
                         // extras are not passed on.
                         bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so Back does not
                        // return to the edited record.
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", volleyError.toString());
                snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {

                // Volley calls getParams when it builds the POST body and sends these pairs
                // form-encoded. assignTo is whatever the autocomplete click last stored, or empty
                // if nothing was picked.
                Map<String, String> params = new HashMap<>();

                params.put("ncrTransId",ncrStatusModel.getFldNcrTranId());
                params.put("assignTo",assign_to_emp_id);
                System.out.println("Update PARAMS:::::::"+params.toString());

                return params;
            }
        };


        // The timeout is 180000 ms, which is three minutes, with zero retries. A slow update is
        // therefore reported as an error and not sent a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for every submission. The cache is cleared right after
        // the request is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        requestQueue.getCache().clear();




    }

    private void getAuditee() {
        // The list is reset first so that repeated calls do not add duplicate employees.
        userModelList = new ArrayList<>();
            // This StringRequest constructor has no method argument, so it issues a GET. The
            // project id comes from the "projects" extra read in onCreate.
            String URL =BASE_URL + "getEmloyeeListByProjectId?projectId="+projects.getProjectId();
                 StringRequest locPostRequest = new StringRequest(
                URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            System.out.println(URL);
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                            String status = jsonObject.getString("status");

                            if (status.equalsIgnoreCase("success")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                System.out.println(jsonArray.length());

                                // Each array element becomes one UserModelNew. optString returns
                                // an empty string for a missing key instead of throwing, so
                                // incomplete entries are still added.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    org.json.JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    String emp_name = jsonObject1.optString("fld_emp_name");
                                    String emp_id = jsonObject1.optString("fld_emp_id");
                                    String e_code = jsonObject1.optString("fld_e_code");

                                    UserModelNew users = new UserModelNew();

                                    users.setEmp_name(emp_name);
                                    users.setUser_employee_id(emp_id);
                                    users.setUser_id(e_code);

                                    userModelList.add(users);

                                }

                                // The adapter is only attached when at least one employee came
                                // back. A threshold of 1 shows suggestions after the first typed
                                // character.
                                if (userModelList.size() > 0) {

                                    ArrayAdapter<Object> autocompleteAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, userModelList);
                                    assign_auto.setThreshold(1);
                                    assign_auto.setAdapter(autocompleteAdapter);
                                }


                                // After a successful load the loading dialog is closed through the
                                // shared helper.
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                                }

                            } else {

                                // A reply whose status is not "success" is reported as "No
                                // activity found!", and the RETRY action is attached to the
                                // snackbar.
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

                            // Parse failures land here and show their own message, so they can be
                            // told apart from network errors.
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
                    public void onErrorResponse(VolleyError volleyError) {

                        // Network failures close the dialog, show a snackbar and log the Volley
                        // error.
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

                        Log.e("VolleyError", volleyError.toString());
                    }
                });


        // Same three-minute timeout as the update, but with one retry, so a timed-out GET is sent
        // once more before the error listener runs.
        locPostRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Unlike updateNcr, this queue is built from the application context rather than the
        // activity.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(locPostRequest);
        requestQueue.getCache().clear();


    }

}
