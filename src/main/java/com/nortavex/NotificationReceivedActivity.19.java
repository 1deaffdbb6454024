package com.nortavex;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.SystemLayerAuditAdapter;
import com.nortavex.Models.AuditorModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FunctionalHeadModel;
import com.nortavex.Models.SystemAuditModel;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that lists system audits for the signed-in employee, fetched over Volley and shown in
 * activityRecycler through SystemLayerAuditAdapter.
 */
public class NotificationReceivedActivity extends BaseActivity {

    ArrayList<SystemAuditModel> systemAuditModelList;
    SystemLayerAuditAdapter systemLayerAuditAdapter;
    RecyclerView activityRecycler;
    DismissDialog dismissDialog;
    Users users;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    private boolean loading = true;
    int offset = 0;
    String rowId2 = "0";

    String BASE_URL = "";

    /**
     * Loads the system audit list from the server and fills the recycler view
     * with the parsed results.
     */
    private void getSystemAuditList(){

        // The list is rebuilt on every call, so the adapter only ever shows the records of the
        // latest response.
        systemAuditModelList = new ArrayList<>();

        // Requests one record per call (limit=1) starting at offset, filtered by rowId2 and the
        // current employee. projectId and status are sent empty.
        String URL = BASE_URL + "getEhsSysAuditList"+"?" +
                "sysAuditTranId="+rowId2+
                "&projectId="+ ""+
                "&status="+""+
                "&empId="+ users.getEmployee_id() +
                "&limit=1"+
                "&offset="+offset;

        StringRequest loginStringRequest = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {

                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.has("totalRecords")){
                        jsonObject.isNull("totalRecords");
                    }

                    String respCode = jsonObject.getString("respCode");

                    // respCode is compared as text, so both the string "200" and the number 200
                    // match. A missing respCode throws and ends in the catch block.
                    if(respCode.equalsIgnoreCase("200")){

                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        // An empty page clears loading, which marks that no further records are
                        // expected.
                        if(jsonArray != null){

                            if (jsonArray.length() == 0){
                                loading = false;
                            }
                        }else {
                            loading = false;
                        }

                        for (int i = 0; i < jsonArray.length(); i++){

                            SystemAuditModel systemAuditModel = new SystemAuditModel();

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            JSONArray auditorJSONArray = jsonObject1.optJSONArray("auditorAL");
                            // Both auditorAL and functionalHeadAL must be present on every record.
                            // optJSONArray gives null for a missing key, the length call then
                            // throws, and the catch block shows the error snackbar for the whole
                            // page. The array is sized to hold every e-mail of both lists: with 2
                            // functional heads and 3 auditors it has 5 slots.
                            JSONArray func_head_ALJSONArray = jsonObject1.optJSONArray("functionalHeadAL");
                            // Holds the e-mail ids of the functional heads first, then of the auditors
                            String[] strings_mail_id = new String[auditorJSONArray.length() + func_head_ALJSONArray.length()];

                            systemAuditModel.setCreated_by_name(jsonObject1.optString("fld_created_by_name"));
                            systemAuditModel.setCreated_by(jsonObject1.optString("fld_created_by"));
                            systemAuditModel.setPlan_id(jsonObject1.optString("fld_plan_id"));
                            systemAuditModel.setEhs_sys_audit_audit_plan_master_id(jsonObject1.optString("tbl_ehs_sys_audit_audit_plan_master_id"));
                            systemAuditModel.setStatus(jsonObject1.optString("fld_status"));
                            systemAuditModel.setTraining_needed(jsonObject1.optString("fld_training_needed"));
                            systemAuditModel.setFld_publish_status(jsonObject1.optString("fld_publish_status"));
                            systemAuditModel.setWeakness(jsonObject1.optString("fld_weakness"));
                            systemAuditModel.setTotal_checklist_count(jsonObject1.optString("fld_total_checklist_count"));
                            systemAuditModel.setTotal_checklist_approval_count(jsonObject1.optString("fld_total_checklist_approval_count"));
                            systemAuditModel.setPublisher_remarks(jsonObject1.optString("fld_publisher_remarks"));
                            systemAuditModel.setSys_audit_as_per_schedule(jsonObject1.optString("fld_sys_audit_as_per_schedule"));


                            // This reads the same key as the sizing step above, so this loop
                            // writes exactly as many slots as were reserved for functional heads.
                            JSONArray functionalHeadJSONArray = jsonObject1.optJSONArray("functionalHeadAL");
                            StringBuilder functiona_head_name = new StringBuilder();
                            StringBuilder functiona_head_id = new StringBuilder();
                            ArrayList<FunctionalHeadModel> functionalHeadModelList = new ArrayList<>();
                            int count = 0;

                            for (int j = 0; j < functionalHeadJSONArray.length(); j++){
                                JSONObject jsonObject2 = functionalHeadJSONArray.getJSONObject(j);

                                String emp_id = jsonObject2.optString("fld_site_inc_emp_id");
                                String email = jsonObject2.optString("fld_official_email");
                                String code = jsonObject2.optString("fld_site_inc_emp_code");
                                String name = jsonObject2.optString("fld_site_inc_emp_name");

                                FunctionalHeadModel functionalHeadModel = new FunctionalHeadModel();
                                functionalHeadModel.setEmp_id(emp_id);
                                functionalHeadModel.setEmail_id(email);
                                functionalHeadModel.setEmp_code(code);
                                // count is shared with the auditor loop below, so functional head
                                // e-mails take slots 0 to n-1. With 2 heads they sit in slots 0
                                // and 1.
                                strings_mail_id[count] = email;
                                count = count + 1;

                                // The display form is name followed by the code in brackets, for
                                // example "Asha(E102)". The joined head names below use the same
                                // form.
                                functionalHeadModel.setName_username(name + "("+code+")");

                                functionalHeadModelList.add(functionalHeadModel);

                                // Entries are joined with commas and no spaces. An empty list
                                // yields an empty string, not null.
                                if (functiona_head_name.length() > 0)functiona_head_name.append(",");
                                functiona_head_name.append(name + "("+code+")");

                                if (functiona_head_id.length() > 0)functiona_head_id.append(",");
                                functiona_head_id.append(emp_id);
                            }

                            systemAuditModel.setFunctionalHeadModelArrayList(functionalHeadModelList);
                            systemAuditModel.setAll_functional_head_id(functiona_head_id.toString());
                            systemAuditModel.setAll_functional_head_name(functiona_head_name.toString());

                            List<FieldArea> fieldAreaList = new ArrayList<>();
                            StringBuilder towerName = new StringBuilder();

                            JSONArray towerJSONArray = jsonObject1.optJSONArray("towerAL");
                            for (int k = 0; k < towerJSONArray.length(); k++){
                                JSONObject jsonObject3 = towerJSONArray.getJSONObject(k);

                                jsonObject3.optString("fld_tower_code");
                                String tower_name = jsonObject3.optString("fld_tower_name");
                                String tower_id = jsonObject3.optString("fld_tower_id");

                                FieldArea fieldArea = new FieldArea();
                                fieldArea.setTower_name(tower_name);
                                fieldArea.setTower_id(tower_id);

                                fieldAreaList.add(fieldArea);

                                if (towerName.length() > 0)towerName.append(",");
                                towerName.append(tower_name);
                            }

                            systemAuditModel.setFieldAreaList(fieldAreaList);
                            systemAuditModel.setTower_name1(towerName.toString());

                            ArrayList<AuditorModel> auditorModelList = new ArrayList<>();
                            StringBuilder auditor_name = new StringBuilder();
                            StringBuilder auditor_id = new StringBuilder();

                            JSONArray auditorJSONArray2 = jsonObject1.optJSONArray("auditorAL");
                            for (int m = 0; m < auditorJSONArray2.length(); m++){

                                JSONObject jsonObject3 = auditorJSONArray2.getJSONObject(m);

                                String emp_id = jsonObject3.optString("fld_site_inc_emp_id");
                                // This continues from where the functional head loop left count.
                                // With 2 heads and 3 auditors the auditor e-mails go into slots 2,
                                // 3 and 4, which fills the array exactly.
                                strings_mail_id[count] = jsonObject3.optString("fld_official_email");
                                count = count + 1;
                                String code = jsonObject3.optString("fld_site_inc_emp_code");
                                String name = jsonObject3.optString("fld_site_inc_emp_name");

                                AuditorModel auditorModel = new AuditorModel();
                                auditorModel.setEmp_id(emp_id);
                                auditorModel.setEmp_code(code);
                                auditorModel.setName_username(name+"("+code+")");
                                auditorModelList.add(auditorModel);

                                if (auditor_name.length() > 0)auditor_name.append(",");
                                // The joined auditor names hold only the plain name, while each
                                // AuditorModel keeps the bracketed code form.
                                auditor_name.append(name);

                                if (auditor_id.length() > 0)auditor_id.append(",");
                                auditor_id.append(emp_id);

                            }

                            systemAuditModel.setAll_auditor_id(auditor_id.toString());
                            systemAuditModel.setAll_auditor_name(auditor_name.toString());
                            systemAuditModel.setAuditorModel(auditorModelList);

                            systemAuditModel.setCreated_by_code(jsonObject1.optString("fld_created_by_code"));
                            systemAuditModel.setImprovements(jsonObject1.optString("fld_improvements"));
                            systemAuditModel.setProgram_id(jsonObject1.optString("fld_program_id"));
                            systemAuditModel.setFunctional_head(jsonObject1.optString("fld_functional_head"));
                            systemAuditModel.setAudit_date(jsonObject1.optString("fld_audit_date"));

                            // optString gives an empty string for a missing key. The id is
                            // normalised to "0" so later users of it always see a number string.
                            String r1 = jsonObject1.optString("fld_ehs_sys_audit_tran_r1_id");
                            if (r1 == null || r1.isEmpty()){
                                r1 = "0";
                            }

                            systemAuditModel.setEhs_sys_audit_tran_r1_id(r1);
                            systemAuditModel.setProgram_name(jsonObject1.optString("fld_program_name"));
                            systemAuditModel.setAuditer(jsonObject1.optString("fld_auditer"));
                            systemAuditModel.setTower_id(jsonObject1.optString("fld_tower_id"));
                            systemAuditModel.setShcedule_date(jsonObject1.optString("fld_shcedule_date"));
                            systemAuditModel.setStrength(jsonObject1.optString("fld_strength"));

                            systemAuditModel.setStr_publish_email_id(strings_mail_id);

                            systemAuditModelList.add(systemAuditModel);
                        }

                        // The adapter is replaced only when this response produced records. An
                        // empty page leaves the previous adapter and its rows on screen.
                        if (systemAuditModelList.size() > 0){
                            systemLayerAuditAdapter = new SystemLayerAuditAdapter(NotificationReceivedActivity.this,systemAuditModelList,onClickListenerForSystemAudit);
                            activityRecycler.setAdapter(systemLayerAuditAdapter);
                        }

                        // The progress dialog is dismissed on every path: success, non-200 code,
                        // parse failure and network error.
                        dismissDialog.dismissProgressDialog(loadingDialog);

                    }else{
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout,"No activity found!",Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });

                        snackbar.show();
                    }

                }catch (Exception e){

                    // A malformed response or a missing field lands here and shows a different
                    // message from the non-200 case.
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout,"Error fetching activity data!",Snackbar.LENGTH_SHORT);
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    snackbar.show();

                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar.make(baseLayout,"An error occurred!",Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                snackbar.show();

                Log.e("VolleyError",error.toString());

            }
        });
        // The timeout is 180000 ms, which is 3 minutes for each attempt, with Volley's default
        // retry count and backoff. A slow server can keep the dialog up for several minutes.
        loginStringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new RequestQueue is created on every call rather than shared across calls.
        RequestQueue requestQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        requestQueue.add(loginStringRequest);
        // The cache is cleared after the request is queued, so a repeat of the same URL is fetched
        // from the server again.
        requestQueue.getCache().clear();
    }
}
