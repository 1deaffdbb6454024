/*
 * Shows the images recorded for one audit transaction and lets the user move on to the approval
 * screen. onCreate reads the user, audit model, projects, permission and base URL from the
 * launching extras. initialize then binds the views and calls getChecklistMaster, which fetches
 * the image list with Volley and fills the RecyclerView on success. The extras must be read before
 * initialize runs, because the request URL is built from BASE_URL and the audit model's
 * transaction id. The next button passes the same extras on to ThreeLayerApprovalViewActivity.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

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
import com.nortavex.Adapter.ThreeLayerAuditImgViewAdapter;
import com.nortavex.Models.AuditImgModel;
import com.nortavex.Models.MasterImgModel;
import com.nortavex.Models.ThreeLayerAuditModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreeLayerAuditFollowupImgViewActivity extends BaseActivity {

    ThreeLayerAuditModel threeLayerAuditModel;
    Users user;
    Permission permission;
    ArrayList<Projects> projectList;
    Button next_btn;
    Context context;
    List<MasterImgModel> masterImgModelList;
    RecyclerView recycler_view_img;
    LinearLayoutManager linearLayoutManager;
    Projects projects;
    /**
     * Stays null until a response with at least one image arrives, so the RecyclerView has no
     * adapter before then.
     */
    ThreeLayerAuditImgViewAdapter threeLayerAuditImgViewAdapter = null;
    /**
     * Set from the "BASE_URL" extra, and stays empty when the activity is started without extras.
     */
    String BASE_URL = "";

    private String TAG = getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then inserted at index 0 of the drawer
        // layout, so it becomes the drawer's first child, which is where DrawerLayout keeps its
        // main content.
        View view = inflater.inflate(R.layout.activity2_three_layer_audit_approval_img_view, null, false);
        mDrawerLayout.addView(view, 0);
        tittleText.setText("Audit");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (Users) bundle.getSerializable("users");
            threeLayerAuditModel = (ThreeLayerAuditModel) bundle.getSerializable("model");
            projects = (Projects) bundle.getSerializable("projects");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            BASE_URL = bundle.getString("BASE_URL");
            permission = (Permission) bundle.getSerializable("permission");
        }

        // initialize starts the network request, so it must come after BASE_URL and
        // threeLayerAuditModel are set from the extras above.
        initialize();

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each flag becomes true at the first entry whose emp_id matches the signed-in
                // user's employee id, ignoring case, and each loop stops at that match.
                Boolean isApprover = false, isCreator = false;

                for (int i = 0; i < threeLayerAuditModel.getThreeLayerAuditApproverModelList().size(); i++) {
                    if (threeLayerAuditModel.getThreeLayerAuditApproverModelList().get(i).getEmp_id().equalsIgnoreCase(user.getEmployee_id())) {
                        isApprover = true;
                        break;
                    }
                }

                for (int i = 0; i < threeLayerAuditModel.getThreeLayerAuditCreaterModelList().size(); i++) {
                    if (threeLayerAuditModel.getThreeLayerAuditCreaterModelList().get(i).getEmp_id().equalsIgnoreCase(user.getEmployee_id())) {
                        isCreator = true;
                        break;
                    }
                }

                // The values are written into the bundle received at launch rather than a new one,
                // so any other extras that came in are forwarded along with the six keys written
                // here.
                Intent i = new Intent(ThreeLayerAuditFollowupImgViewActivity.this, ThreeLayerApprovalViewActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putSerializable("model", threeLayerAuditModel);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                i.putExtras(bundle);
                startActivity(i);

            }
        });

    }

    /**
     * Binds the button and the list, and gives the RecyclerView its linear layout manager before
     * any adapter can be attached. It then starts the image request. masterImgModelList is created
     * empty here and handed to the adapter unchanged.
     */
    private void initialize() {
        next_btn = findViewById(R.id.next_btn);
        masterImgModelList = new ArrayList<>();
        context = this;
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view_img = (RecyclerView) findViewById(R.id.recycler_view_img);
        recycler_view_img.setLayoutManager(linearLayoutManager);
        getChecklistMaster();
    }

    /**
     * Requests the images of the current audit transaction and turns each entry into an
     * AuditImgModel row. The loading dialog is shown before the request and dismissed on every
     * outcome: success, a non-200 respCode, a parse exception or a Volley error. For example, a
     * BASE_URL of "B/" and a transaction id of 42 give
     * "B/getEhsAuditChecklistImages?auditTranId=42".
     */
    private void getChecklistMaster() {
        loadingDialog.show();
        final String URL = BASE_URL + "getEhsAuditChecklistImages?auditTranId=" + threeLayerAuditModel.getEhs_audit_tranr_r1_id();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);

                    // respCode is read as a string and compared ignoring case; a missing respCode
                    // key throws and lands in the catch block below.
                    if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                        ArrayList<AuditImgModel> auditImgModels = new ArrayList<>();

                        //CREATOR IMAGES
                        JSONArray jsonArray = jsonObject.getJSONArray("creatorImageAL");
                        // getJSONArray throws when "creatorImageAL" is absent, so that case
                        // reaches the catch block and shows the fetch error; an empty array just
                        // yields no rows.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                // optString returns an empty string for a missing key, so a row
                                // without a creator image still gets the folder prefix here.
                                String image_path = Constants.IMG_BASE_URL + "ehs/audit/" + jsonObject1.optString("fld_creator_image");
                                String created_by = jsonObject1.optString("fld_created_by");
                                String flp_remark = jsonObject1.optString("fld_flup_remarks");
                                String remarks = jsonObject1.optString("fld_creator_remarks");
                                String master_id = jsonObject1.optString("fld_ehs_audit_image_cat_master_id");
                                String master_id_name = jsonObject1.optString("fld_ehs_audit_image_cat_master_desc");
                                String created_on = jsonObject1.optString("fld_creator_img_date");

                                //FLUP IMAGES
                                String flup_path = jsonObject1.optString("fld_flup_image");
                                // The follow-up image gets the prefix only when it is present, so
                                // a row without one keeps an empty path instead of a bare folder
                                // URL.
                                if (flup_path != null && !flup_path.isEmpty()) {
                                    flup_path = Constants.IMG_BASE_URL + "ehs/audit/" + jsonObject1.optString("fld_flup_image");
                                }
                                String flup_on = jsonObject1.optString("fld_flup_img_date");

                                String audit_transaction_image_id = jsonObject1.optString("fld_ehs_audit_tranr_r1_image_id");

                                AuditImgModel auditImgModel = new AuditImgModel();
                                auditImgModel.setImage_path(image_path);
                                auditImgModel.setRemarks(remarks);
                                auditImgModel.setNewData("0");
                                auditImgModel.setAudit_tranr_image_id(audit_transaction_image_id);
                                auditImgModel.setMaster_name(master_id_name);
                                auditImgModel.setFlup_remarks(flp_remark);
                                auditImgModel.setFlup_img_path(flup_path);
                                auditImgModel.setMaster_id(master_id);

                                auditImgModels.add(auditImgModel);
                            }
                        }

                        // With no rows the list is left without an adapter, so the screen stays
                        // empty and no message is shown.
                        if (auditImgModels.size() > 0) {
                            threeLayerAuditImgViewAdapter = new ThreeLayerAuditImgViewAdapter(ThreeLayerAuditFollowupImgViewActivity.this, auditImgModels, masterImgModelList);
                            recycler_view_img.setAdapter(threeLayerAuditImgViewAdapter);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // Any respCode other than "200", such as "500", ends here; no rows are
                        // built and the list keeps whatever it showed before.
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // Reached for malformed JSON or a missing required key. The dialog is
                    // dismissed first so it does not stay on screen over the snackbar.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
                // Volley calls this when the request fails, including after the retry policy set
                // below has been used up.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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

        // Each attempt may wait up to 180000 ms, that is three minutes, before it times out;
        // Volley's default retry count and backoff multiplier apply on top of that.
        int DEFAULT_TIMEOUT = 180000;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is built on every call, using the application context so the queue does not
        // hold a reference to the activity.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
}
