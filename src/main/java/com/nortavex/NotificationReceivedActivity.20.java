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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.ThreeLayerAuditAdapter;
import com.nortavex.Models.AuditorModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.ThreeLayerAuditModel;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationReceivedActivity extends BaseActivity {
    RecyclerView activityRecycler;
    CoordinatorLayout baseLayout;
    Users users;
    ThreeLayerAuditAdapter threeLayerAuditAdapter;
    DismissDialog dismissDialog;
    Dialog loadingDialog;
    List<ThreeLayerAuditModel> threeLayerAuditModelList;
    private boolean loading = true;
    String rowId="0";
    String BASE_URL = "";
    private void getThreeLayerAuditdata()
    {
        threeLayerAuditModelList = new ArrayList<>();
        // The request asks for the list filtered by rowId and the current employee, with limit=1
        // and offset=0, so at most one audit row is expected. BASE_URL must end with a separator,
        // because the path is appended directly.
        String URL =  BASE_URL + "getEhsAuditList?auditTranId="+rowId+"&projectId=0&status=&empId="+users.getEmployee_id()+"&limit=1&offset=0";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {

                try
                {

                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // Any respCode other than "200", compared without regard to case, counts as no
                    // data and shows the "No activity found!" snackbar. A missing respCode key
                    // throws instead and goes to the catch.
                    if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                        // getJSONArray throws when "list" is missing and never returns null, so
                        // the null branch below is never reached in practice. loading is cleared
                        // only when the list comes back empty.
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if(jsonArray!=null)
                        {
                            if (jsonArray.length() == 0)
                            {
                                loading=false;
                            }
                        }
                        else
                        {
                            loading=false;
                        }



                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            ThreeLayerAuditModel threeLayerAuditModel =new ThreeLayerAuditModel();
                            JSONObject temp = jsonArray.getJSONObject(i);
                            // room for every auditor, creator and approver e-mail plus the five fixed ones
                            int count =0;
                            JSONArray jsonArrayOne = temp.optJSONArray("auditorsAL");
                            JSONArray jsonArrayTwo = temp.optJSONArray("creatorAL");
                            JSONArray jsonArrayThree = temp.optJSONArray("approverAL");
                            // Arrays come from optJSONArray, so each of auditorsAL, creatorAL and
                            // approverAL must be present; a missing one gives null and the length
                            // call throws, which the catch below turns into the "Error fetching
                            // activity data!" snackbar. For example 2 auditors, 1 creator and 1
                            // approver give 2+1+1+5 = 9 slots.
                            count= jsonArrayOne.length()+jsonArrayTwo.length()+jsonArrayThree.length()+5;
                            // Slot order is fixed: auditor e-mails first, then creator e-mails,
                            // then approver e-mails, then the ro, ehs, corp, pm and bu addresses.
                            // The five fixed slots are always filled, even with an empty string
                            // when the key is absent.
                            String [] un = new String[count];

                            threeLayerAuditModel.setSchedule_date(temp.optString("fld_schedule_date"));
                            threeLayerAuditModel.setCreated_by_name(temp.optString("fld_created_by_name"));
                            threeLayerAuditModel.setProject_start_date(temp.optString("fld_project_start_date"));
                            threeLayerAuditModel.setCreated_by(temp.optString("fld_created_by"));
                            threeLayerAuditModel.setInternal_auth_emp_id(temp.optString("fld_internal_auth_emp_id"));
                            threeLayerAuditModel.setShcedular_code(temp.optString("fld_shcedular_code"));
                            threeLayerAuditModel.setUser_score(temp.optString("fld_user_score"));
                            threeLayerAuditModel.setTot_score(temp.optString("fld_tot_score"));
                            threeLayerAuditModel.setPublish_remarks(temp.optString("fld_publish_remarks"));
                            threeLayerAuditModel.setInternal_auth_emp_name(temp.optString("fld_internal_auth_emp_name"));
                            threeLayerAuditModel.setSite_inc_emp_name(temp.optString("fld_site_inc_emp_name"));
                            threeLayerAuditModel.setApproved_by_code(temp.optString("fld_approved_by_code"));
                            threeLayerAuditModel.setTower_name(temp.optString("fld_tower_name"));
                            threeLayerAuditModel.setShcedular_id(temp.optString("fld_shcedular_id"));
                            threeLayerAuditModel.setEhs_inc_emp_id(temp.optString("fld_ehs_inc_emp_id"));
                            threeLayerAuditModel.setPlan_program_id(temp.optString("fld_plan_program_id"));
                            threeLayerAuditModel.setPlan_program_name(temp.optString("fld_plan_program_name"));
                            threeLayerAuditModel.setEhs_inc_emp_code(temp.optString("fld_ehs_inc_emp_code"));
                            threeLayerAuditModel.setSite_inc_emp_id(temp.optString("fld_site_inc_emp_id"));
                            threeLayerAuditModel.setShcedular_name(temp.optString("fld_shcedular_name"));
                            threeLayerAuditModel.setTower_id(temp.optString("fld_tower_id"));
                            threeLayerAuditModel.setSchedule_to_date(temp.optString("fld_schedule_to_date"));
                            threeLayerAuditModel.setPublish_status(temp.optString("fld_publish_status"));
                            threeLayerAuditModel.setEhs_audit_tranr_r1_id(temp.optString("fld_ehs_audit_tranr_r1_id"));
                            threeLayerAuditModel.setLayer(temp.optString("fld_layer"));
                            threeLayerAuditModel.setProject_end_date(temp.optString("fld_project_end_date"));
                            threeLayerAuditModel.setApproved_by_name(temp.optString("fld_approved_by_name"));
                            threeLayerAuditModel.setStatus(temp.optString("fld_status"));
                            threeLayerAuditModel.setCreated_by_code(temp.optString("fld_created_by_code"));
                            threeLayerAuditModel.setCreated_date(temp.optString("fld_created_date"));
                            threeLayerAuditModel.setTower_code(temp.optString("fld_tower_code"));
                            threeLayerAuditModel.setProgram_id(temp.optString("fld_program_id"));
                            threeLayerAuditModel.setApprover_remarks(temp.optString("fld_approver_remarks"));


                            StringBuilder commaSeperatedcreated_by_name= new StringBuilder();
                            StringBuilder commaSeperatedSite_inc_emp_id= new StringBuilder();
                            ArrayList<AuditorModel> auditorModelList=new ArrayList<>();

                            // This reads the same auditorsAL array counted above, so the sizes
                            // used for the slot count and for filling un always agree.
                            JSONArray jsonArray1 = temp.optJSONArray("auditorsAL");
                            // pos is the next free slot in un and carries on across the auditor,
                            // creator and approver loops without resetting.
                            int pos =0;
                            for(int j =0; j <jsonArray1.length();j++)
                            {
                                JSONObject temp1 = jsonArray1.getJSONObject(j);
                                String site_inc_emp_id=temp1.optString("fld_site_inc_emp_id");
                                String email=temp1.optString("fld_official_email");
                                String fld_site_inc_emp_code=temp1.optString("fld_site_inc_emp_code");
                                String userName = temp1.optString("fld_site_inc_emp_name");
                                AuditorModel auditorModel=new AuditorModel();
                                auditorModel.setEmp_id(site_inc_emp_id);
                                un[pos] = email;
                                pos=pos+1;
                                auditorModel.setEmail_id(email);
                                auditorModel.setEmp_code(fld_site_inc_emp_code);
                                auditorModel.setName_username(userName+"("+fld_site_inc_emp_code+")");
                                auditorModelList.add(auditorModel);


                                    // Each list gets a comma only before the second and later
                                    // entries, so "A,B,C" has no leading or trailing comma; this
                                    // holds even when a name or id is an empty string only if an
                                    // earlier entry was non-empty.
                                    if(commaSeperatedcreated_by_name.length()>0)
                                    {
                                        commaSeperatedcreated_by_name.append(",");

                                    }
                                    commaSeperatedcreated_by_name.append(userName);

                                    if(commaSeperatedSite_inc_emp_id.length()>0)
                                    {
                                        commaSeperatedSite_inc_emp_id.append(",");

                                    }
                                    commaSeperatedSite_inc_emp_id.append(site_inc_emp_id);
                                }

                            // This auditor-name string is overwritten further down by the creator
                            // names, so the value that stays in All_creator_name comes from
                            // creatorAL.
                            threeLayerAuditModel.setAll_creator_name(commaSeperatedcreated_by_name.toString());
                            threeLayerAuditModel.setAll_auditor_id(commaSeperatedSite_inc_emp_id.toString());

                            threeLayerAuditModel.setAuditorModelList(auditorModelList);
                            threeLayerAuditModel.setAll_auditor_id(commaSeperatedSite_inc_emp_id.toString());
                            threeLayerAuditModel.setAuditor_name1(commaSeperatedcreated_by_name.toString());
                            threeLayerAuditModel.setProgram_name(temp.optString("fld_program_name"));
                                // Tower_code is set a second time here, from
                                // fld_internal_auth_emp_code, replacing the fld_tower_code value
                                // set earlier.
                                threeLayerAuditModel.setTower_code(temp.optString("fld_internal_auth_emp_code"));
                            threeLayerAuditModel.setSite_inc_emp_code(temp.optString("fld_site_inc_emp_code"));
                            threeLayerAuditModel.setEhs_inc_emp_name(temp.optString("fld_ehs_inc_emp_name"));
                            StringBuilder site_inc_emp_id= new StringBuilder();
                            StringBuilder site_inc_emp_name=new StringBuilder();
                            ArrayList<ThreeLayerAuditCreaterModel> createrModelList=new ArrayList<>();
                            JSONArray jsonArray2 = temp.optJSONArray("creatorAL");
                            for(int j =0; j <jsonArray2.length();j++)
                            {
                                JSONObject temp1 = jsonArray2.getJSONObject(j);
                                String emp_id=temp1.optString("fld_site_inc_emp_id");
                                String email=temp1.optString("fld_official_email");
                                String emp_code=temp1.optString("fld_site_inc_emp_code");
                                String userName = temp1.optString("fld_site_inc_emp_name");
                                ThreeLayerAuditCreaterModel createrModel = new ThreeLayerAuditCreaterModel();
                                createrModel.setEmp_id(emp_id);
                                createrModel.setEmail(email);
                                un[pos] = email;
                                pos=pos+1;
                                createrModel.setEmp_code(emp_code);
                                createrModel.setEmp_name(userName);
                                createrModel.setName_username(userName+"("+emp_code+")");
                                createrModelList.add(createrModel);

                                if(site_inc_emp_id.length()>0)
                                {
                                    site_inc_emp_id.append(",");

                                }
                                site_inc_emp_id.append(emp_id);

                                if(site_inc_emp_name.length()>0)
                                {
                                    site_inc_emp_name.append(",");

                                }
                                site_inc_emp_name.append(userName);

                            }
                            List<FieldArea> fieldAreaList = new ArrayList<>();
                            StringBuilder tower_name= new StringBuilder();
                            // towerAL is read with optJSONArray as well and must be present, but
                            // it is not part of the e-mail slot count because tower entries add
                            // nothing to un.
                            JSONArray jsonArray3 = temp.optJSONArray("towerAL");
                            for(int j =0; j <jsonArray3.length();j++)
                            {
                                JSONObject temp1 = jsonArray3.getJSONObject(j);
                                String towername=temp1.optString("fld_tower_name");
                                String fld_tower_ID=temp1.optString("fld_tower_id");
                                FieldArea fieldArea = new FieldArea();
                                fieldArea.setTower_name(towername);
                                fieldArea.setTower_id(fld_tower_ID);
                                fieldAreaList.add(fieldArea);

                                if(tower_name.length()>0)
                                {
                                    tower_name.append(",");

                                }
                                tower_name.append(towername);
                            }
                            threeLayerAuditModel.setFieldAreaList(fieldAreaList);
                            threeLayerAuditModel.setTower_name1(tower_name.toString());
                            threeLayerAuditModel.setAll_creator_id(site_inc_emp_id.toString());
                            // This replaces the auditor-name value set earlier for this field.
                            threeLayerAuditModel.setAll_creator_name(site_inc_emp_name.toString());
                            threeLayerAuditModel.setThreeLayerAuditCreaterModelList(createrModelList);
                            // The approver id string is built here but never stored on the model.
                            StringBuilder approver_id= new StringBuilder();
                            ArrayList<ThreeLayerAuditApproverModel> approverModelList=new ArrayList<>();
                            JSONArray jsonArray4 = temp.optJSONArray("approverAL");
                            for(int j =0; j <jsonArray4.length();j++)
                            {
                                JSONObject temp1 = jsonArray4.getJSONObject(j);
                                String emp_id=temp1.optString("fld_site_inc_emp_id");
                                String email=temp1.optString("fld_official_email");
                                String emp_code=temp1.optString("fld_site_inc_emp_code");
                                String userName = temp1.optString("fld_site_inc_emp_name");
                                ThreeLayerAuditApproverModel approverModel = new ThreeLayerAuditApproverModel();
                                approverModel.setEmp_id(emp_id);
                                un[pos] = email;
                                pos=pos+1;
                                approverModel.setEmail(email);
                                approverModel.setEmp_code(emp_code);
                                approverModel.setName_username(userName+"("+emp_code+")");
                                approverModel.setEmp_name(userName);
                                if (approver_id.length() > 0) {
                                    approver_id.append(",");

                                }
                                approver_id.append(emp_id);
                                approverModelList.add(approverModel);
                            }
                            threeLayerAuditModel.setThreeLayerAuditApproverModelList(approverModelList);

                            String ro_emp_code=temp.optString("ro_official_email");
                            threeLayerAuditModel.setRo_official_email(ro_emp_code);
                            un[pos] = ro_emp_code;
                            pos=pos+1;

                            String ehs_emp_code=temp.optString("fld_ehs_inc_emp_email");
                            threeLayerAuditModel.setEhs_inc_emp_email(ehs_emp_code);
                            un[pos] = ehs_emp_code;
                            pos=pos+1;

                            String corp_emp_code=temp.optString("corp_official_email");
                            threeLayerAuditModel.setCorp_official_email(corp_emp_code);
                            un[pos] = corp_emp_code;
                            pos=pos+1;

                            String pm_emp_code=temp.optString("pm_official_email");
                            threeLayerAuditModel.setPm_official_email(pm_emp_code);
                            un[pos] = pm_emp_code;
                            pos=pos+1;

                            String bu_emp_code=temp.optString("bu_official_email");
                            threeLayerAuditModel.setBu_official_email(bu_emp_code);
                            // This is the last of the five fixed slots, so pos is not advanced
                            // after it; un is now full, with count entries.
                            un[pos] = bu_emp_code;

                            threeLayerAuditModel.setAcknowladge_remarks(temp.optString("fld_acknowladge_remarks"));

                            // The model holds the un array itself, so any later change to un would
                            // be visible through the model.
                            threeLayerAuditModel.setPublish_email_id(un);

                            threeLayerAuditModel.setApproved_by(temp.optString("fld_approved_by"));
                            threeLayerAuditModel.setDate_of_inspection(temp.optString("fld_date_of_inspection"));
                            threeLayerAuditModelList.add(threeLayerAuditModel);
                        }
                        // The adapter is set and the progress dialog dismissed only when at least
                        // one row was parsed. On a "200" reply with an empty list the dialog stays
                        // open and no message is shown.
                        if(threeLayerAuditModelList.size()>0)
                        {
                            threeLayerAuditAdapter = new ThreeLayerAuditAdapter(NotificationReceivedActivity.this , threeLayerAuditModelList, threeLayerAuditOnClickListener);
                            activityRecycler.setAdapter(threeLayerAuditAdapter);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    }
                    else
                    {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.
                                getColor(NotificationReceivedActivity.this,
                                        R.color.NotStarted));
                        // The RETRY action has an empty handler, so tapping it only dismisses the
                        // snackbar.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.show();
                    }
                } catch (Exception e)
                {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
            public void onErrorResponse(VolleyError error)
            {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // The timeout is 180000 ms, which is 3 minutes per attempt. DefaultRetryPolicy then
        // retries DEFAULT_MAX_RETRIES times, growing the timeout by DEFAULT_BACKOFF_MULT each
        // time, so the worst-case wait is longer than 3 minutes.
        int socketTimeout = 180000;//3 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // A new request queue is created on every call instead of being shared.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // Clearing the cache after the request is added is asynchronous in Volley, so it does not
        // ensure that this particular response skips the cache.
        requestQueue.getCache().clear();
    }


}
