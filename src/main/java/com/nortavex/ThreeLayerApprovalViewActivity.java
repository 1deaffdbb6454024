/*
 * Fills three text views from the audit model passed in the Intent, then fetches the approver's
 * image names from the server and shows them as a horizontal strip. onCreate reads the extras,
 * sets the texts and starts getApproverImages. The response listener turns each name into a full
 * address and sets a FilePathAdapter on the strip. The inherited loading dialog is closed on every
 * outcome, and a snackbar on the inherited base layout reports any failure.
 */
package com.nortavex;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.nortavex.Models.ThreeLayerAuditModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Read-only view of a three-layer audit's approval, opened after its images: who approved it, the
 * approver's remarks, the acknowledgement remarks and the approver's photographs.
 */
public class ThreeLayerApprovalViewActivity extends BaseActivity {
    ThreeLayerAuditModel threeLayerAuditModel;
    TextView tv_approved_by, tv_approver_remarks, tv_acknowledge_remarks;
    RecyclerView recycler_view_approver_img;
    ArrayList<String> arr_approver_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_three_layer_approval_view, null, false);
        mDrawerLayout.addView(view, 0);
        tittleText.setText("Audit");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            users = (Users) bundle.getSerializable("users");
            // The "model" extra is required: the text views and the image request below read it
            // without a null check.
            threeLayerAuditModel = (ThreeLayerAuditModel) bundle.getSerializable("model");
            projects = (Projects) bundle.getSerializable("projects");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            BASE_URL = bundle.getString("BASE_URL");
            permission = (Permission) bundle.getSerializable("permission");
        }
        tv_approved_by = findViewById(R.id.tv_approved_by);
        tv_approver_remarks = findViewById(R.id.tv_approver_remarks);
        tv_acknowledge_remarks = findViewById(R.id.tv_acknowledge_remarks);
        recycler_view_approver_img = findViewById(R.id.recycler_view_approver_img);
        // Horizontal, so the approver's photographs scroll side by side.
        recycler_view_approver_img.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        tv_approved_by.setText(threeLayerAuditModel.getApproved_by_name());
        tv_approver_remarks.setText(threeLayerAuditModel.getApprover_remarks());
        tv_acknowledge_remarks.setText(threeLayerAuditModel.getAcknowladge_remarks());
        getApproverImages();
    }

    private void getApproverImages() {
        // Shown here and dismissed in every branch of both listeners, so the dialog closes
        // whichever way the request ends.
        loadingDialog.show();
        // A fresh list on each call, so a repeated call does not append to the previous images.
        arr_approver_img = new ArrayList<>();
        // A GET request keyed by the model's getEhs_audit_tranr_r1_id value.
        final String URL = BASE_URL + "getEhsAuditChecklistImages?auditTranId=" + threeLayerAuditModel.getEhs_audit_tranr_r1_id();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // respCode is compared as text, so "200" passes whether the server sends it as
                    // a string or as a number. Any other code goes to the not-found snackbar. A
                    // missing key throws and ends in the catch block.
                    if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray jsonArrayImageAL = jsonObject.getJSONArray("approverImageAL");
                        for (int i = 0; i < jsonArrayImageAL.length(); i++) {
                            // Each fld_image is a file name appended to IMG_BASE_URL plus
                            // "ehs/audit/". For fld_image "a.jpg" the address is IMG_BASE_URL +
                            // "ehs/audit/a.jpg". optString gives "" for a missing field, which
                            // leaves only the folder address.
                            arr_approver_img.add(Constants.IMG_BASE_URL + "ehs/audit/" + jsonArrayImageAL.getJSONObject(i).optString("fld_image"));
                        }
                        // The adapter is set only on success, so on any other outcome the strip
                        // stays empty.
                        recycler_view_approver_img.setAdapter(new FilePathAdapter(ThreeLayerApprovalViewActivity.this, arr_approver_img));
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Allows 180000 ms, or three minutes, per attempt, with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
}
