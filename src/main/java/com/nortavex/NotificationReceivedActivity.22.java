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
import com.nortavex.Adapter.EHSAwarenessListAdapter;
import com.nortavex.Models.EHSAwarenessModel;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that lists either EHS program follow-ups or DSR entries in one RecyclerView. Both loaders
 * share the offset, limit, loading flag and loading dialog declared below.
 */
public class NotificationReceivedActivity extends BaseActivity {

    CoordinatorLayout baseLayout;
    RecyclerView activityRecycler;
    ArrayList<EHSAwarenessModel> ehsAwarenessModels;
    ArrayList<EHSAwardeeModel> workerModelArrayList, staffModelArrayList;
    ArrayList<String> arrFollowupImg;
    EHSAwarenessListAdapter awarenessListAdapter;
    /**
     * Cleared once a page comes back empty, so paging code can stop asking for more.
     */
    private boolean loading = true;
    /**
     * Page window sent with each request. The first request asks for rows 0 to 19.
     */
    int limit = 20, offset = 0;
    DismissDialog dismissDialog;
    Dialog loadingDialog;
    /**
     * DSR transaction id sent as tran1Id. "0" is what goes out when no row has been picked.
     */
    String rowId = "0";
    private String TAG = getClass().getSimpleName();
    Users users;
    List<DsrModel> dsrModelList;
    DSRStatusAdapter dsrStatusAdapter;
    String BASE_URL = "";

    /**
     * Loads one page of EHS program follow-ups and adds the rows to ehsAwarenessModels. This list
     * is not cleared here, so each new page is appended to the rows already shown. Every path out
     * of the response or error handler dismisses loadingDialog.
     */
    private void getEHSProgramsdataForFollowUp() {
        // ehsProgramPart2Id is sent empty. With offset 0 and limit 20 the query ends
        // "&offset=0&limit=20&ehsProgramPart2Id=".
        String URL = BASE_URL + "getEhsProgramAndAwaressFollowList?" +
                "projectId=" + projects.getProjectId() + "&empId=" + users.employee_id + "&offset=" +
                offset + "&limit=" + limit + "&ehsProgramPart2Id=";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject object = new JSONObject(response);
                            String totalRecords = "0";
                            // totalRecords stays "0" when the key is absent or JSON null.
                            if (object.has("totalRecords") && !object.isNull("totalRecords")) {
                                totalRecords = object.optString("totalRecords");
                            }
                            // Any status other than "success", in any letter case, shows the "No
                            // activity found!" snackbar instead.
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = object.getJSONArray("list");
                                // An empty page means there is nothing more to load
                                if (jsonArray != null) {
                                    if (jsonArray.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Fresh lists for each item, so no two models share image,
                                    // worker or staff lists.
                                    arrFollowupImg = new ArrayList<>();
                                    workerModelArrayList = new ArrayList<>();
                                    staffModelArrayList = new ArrayList<>();
                                    EHSAwarenessModel model = new EHSAwarenessModel();

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    model.setEhs_program_part1_id(jsonObject.optString("fld_ehs_program_part1_id"));
                                    model.setEvent_desc(jsonObject.optString("fld_ehs_program_part2_Desc"));
                                    model.setProgram_id(jsonObject.optString("fld_program_id"));
                                    model.setProgram_name(jsonObject.optString("fld_program_name"));
                                    model.setActual_exp(jsonObject.optString("fld_actual_exp"));
                                    // Every follow-up row is given status "4", whatever the server
                                    // sends.
                                    model.setStatus("4");
                                    model.setAgenda(jsonObject.optString("fld_agenda"));
                                    model.setEhs_program_type_master_name(jsonObject.optString("fld_ehs_program_type_master_name"));
                                    String ehs_program_type_master_id = jsonObject.optString("fld_ehs_program_type_master_id");
                                    model.setEhs_program_type_master_id(ehs_program_type_master_id);
                                    String fld_ehs_program_part2_id = jsonObject.optString("fld_ehs_program_part2_id");
                                    model.setEhs_program_part2_id(fld_ehs_program_part2_id);
                                    JSONArray multipleFollowUpImgArr = jsonObject.optJSONArray("multipleFollowUpImgArr");
                                    if (multipleFollowUpImgArr != null) {
                                        for (int j = 0; j < multipleFollowUpImgArr.length(); j++) {
                                            JSONObject jsonOBJfollowup = multipleFollowUpImgArr.getJSONObject(j);
                                            // The path is built from the part2 id and the
                                            // attachment name. For part2 id 12 and attachment
                                            // a.jpg it is IMG_BASE_URL + "ehs/program/12/a.jpg".
                                            String imgPath = Constants.IMG_BASE_URL + "ehs/program/" + fld_ehs_program_part2_id + "/" + jsonOBJfollowup.optString("fld_attachment");
                                            Log.e(TAG, imgPath + " ");
                                            arrFollowupImg.add(imgPath);
                                        }
                                    }
                                    // A missing staffNameArr or awardeeEmpArr leaves that list
                                    // empty, not null.
                                    JSONArray staffNameArr = jsonObject.optJSONArray("staffNameArr");
                                    if (staffNameArr != null) {
                                        for (int k = 0; k < staffNameArr.length(); k++) {
                                            EHSAwardeeModel staffDataModel = new EHSAwardeeModel();
                                            JSONObject jsonObject1 = staffNameArr.getJSONObject(k);
                                            String fld_ehs_program_reason_award_master_id = jsonObject1.optString("fld_ehs_program_reason_award_master_id");
                                            // Staff entries take the parent item's program type
                                            // master id as their id, not a value from the staff
                                            // row.
                                            staffDataModel.setId(ehs_program_type_master_id);
                                            staffDataModel.setRemarks(jsonObject1.optString("fld_remarks"));
                                            staffDataModel.setContractor_name(jsonObject1.optString("fld_vendor_name"));
                                            staffDataModel.setContractor_id(jsonObject1.optString("fld_vendor_id"));
                                            staffDataModel.setAwardee_reason_name(jsonObject1.optString("fld_desc"));
                                            staffDataModel.setName(jsonObject1.optString("fld_sub_con_name"));
                                            String fld_ehs_program_part2_b_id = jsonObject1.optString("fld_ehs_program_part2_b_id");

                                            staffModelArrayList.add(staffDataModel);
                                        }
                                    }
                                    model.setStaffEhsAwardeeList(staffModelArrayList);

                                    JSONArray awardeeEmpArr = jsonObject.optJSONArray("awardeeEmpArr");
                                    if (awardeeEmpArr != null) {
                                        for (int l = 0; l < awardeeEmpArr.length(); l++) {
                                            EHSAwardeeModel workModel = new EHSAwardeeModel();
                                            JSONObject jsonObjectWorker = awardeeEmpArr.getJSONObject(l);
                                            workModel.setName(jsonObjectWorker.optString("fld_emp_name"));
                                            workModel.setAwardee_reason_id(jsonObjectWorker.optString("fld_ehs_program_reason_award_master_id"));
                                            workModel.setRemarks(jsonObjectWorker.optString("fld_remarks"));
                                            // The worker's fld_user_name is stored in the
                                            // contractor id field.
                                            workModel.setContractor_id(jsonObjectWorker.optString("fld_user_name"));
                                            workModel.setSel_emp_id(jsonObjectWorker.optString("fld_awardee_emp_id"));
                                            workModel.setAwardee_reason_name(jsonObjectWorker.optString("fld_ehs_program_reason_award_master_name"));

                                            workerModelArrayList.add(workModel);
                                        }
                                    }
                                    model.setWorkerAwardeeList(workerModelArrayList);
                                    model.setArrFollowupImg(arrFollowupImg);
                                    ehsAwarenessModels.add(model);

                                }

                                // The adapter is rebuilt over the whole accumulated list after
                                // each page. If nothing has loaded yet, the current adapter is
                                // left in place.
                                if (ehsAwarenessModels.size() > 0) {
                                    awarenessListAdapter = new EHSAwarenessListAdapter(NotificationReceivedActivity.this, ehsAwarenessModels, onClickListenerForEHSPrograms);
                                    activityRecycler.setAdapter(awarenessListAdapter);
                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snackbar;

                            snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // 180 s timeout, one retry, backoff multiplier 1.0. The retry keeps the 180 s timeout, so
        // one call can take about 360 s before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, 1, 1.0f));
        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        requestQueue.add(stringRequest);
        // Clears this queue's cache right after the request is queued.
        requestQueue.getCache().clear();
    }

    /**
     * Loads one page of DSR entries. Unlike the EHS loader, it resets dsrModelList on every call,
     * so only the latest page is shown.
     */
    private void getDSRdata() {
        dsrModelList = new ArrayList<>();
        // status, month, year, fromDate and toDate are sent empty. tran1Id carries rowId ("0" by
        // default).
        String URL = BASE_URL + "getDsrList?" +
                "pId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id() + "&status=&month=&year=&offset" +
                "=" + offset + "&limit=" + limit + "&tran1Id=" + rowId + "&fromDate=&toDate=";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject object = new JSONObject(response);
                            // Success is signalled by respCode "200" here, not by a status field.
                            if (object.getString("respCode").equalsIgnoreCase("200")) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                // An empty page means there is nothing more to load
                                if (jsonArray != null) {
                                    if (jsonArray.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DsrModel model = new DsrModel();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    model.setProject_manager_id(jsonObject.optString("fld_project_manager_id"));
                                    // These three names fall back to "" when their keys are
                                    // absent.
                                    model.setCreated_by_name(jsonObject.has("fld_created_by_name") ? jsonObject.optString("fld_created_by_name") : "");
                                    model.setApproval_by_user_name(jsonObject.has("fld_approval_by_user_name") ? jsonObject.optString("fld_approval_by_user_name") : "");
                                    model.setProject_manager_name(jsonObject.has("fld_project_manager_name") ? jsonObject.optString("fld_project_manager_name") : "");
                                    model.setBu_approve_date(jsonObject.optString("fld_bu_approve_date"));
                                    model.setTotal_safe_man_hour(jsonObject.optString("fld_total_safe_man_hour"));
                                    model.setTool_box_talk_attendees(jsonObject.optString("fld_tool_box_talk_attendees"));
                                    model.setCorp_head_name(jsonObject.optString("fld_corp_head_name"));
                                    model.setWorkers_at_site(jsonObject.optString("fld_workers_at_site"));
                                    model.setManpower_of_staffs(jsonObject.optString("fld_manpower_of_staffs"));
                                    model.setPerc_of_tbt_participation(jsonObject.optString("fld_perc_of_tbt_participation"));
                                    model.setBu_head_user_name(jsonObject.optString("fld_bu_head_user_name"));
                                    model.setCreated_by_id(jsonObject.optString("fld_created_by_id"));
                                    model.setCreated_by_user_name(jsonObject.optString("fld_created_by_user_name"));
                                    model.setRo_head_name(jsonObject.optString("fld_ro_head_name"));
                                    model.setRo_head_user_name(jsonObject.optString("fld_ro_head_user_name"));
                                    model.setApproval_by_id(jsonObject.optString("fld_approval_by_id"));
                                    model.setStatus(jsonObject.optString("fld_status"));
                                    model.setRo_head_id(jsonObject.optString("fld_ro_head_id"));
                                    model.setCreated_date(jsonObject.optString("fld_created_date"));
                                    model.setBu_head_id(jsonObject.optString("fld_bu_head_id"));
                                    model.setProgram_id(jsonObject.optString("fld_program_id"));
                                    model.setCorp_head_id(jsonObject.optString("fld_corp_head_id"));
                                    model.setBu_approver_remark(jsonObject.optString("fld_bu_approver_remark"));
                                    model.setSend_back_remark(jsonObject.optString("fld_send_back_remark"));
                                    model.setBu_head_name(jsonObject.optString("fld_bu_head_name"));
                                    model.setProgram_name(jsonObject.optString("fld_program_name"));
                                    model.setExtended_man_hour(jsonObject.optString("fld_extended_man_hour"));
                                    model.setRo_corp_head_name(jsonObject.optString("fld_ro_corp_head_name"));
                                    model.setApproval_by_name(jsonObject.optString("fld_approval_by_name"));
                                    model.setEhs_dsr_tran_1_id(jsonObject.optString("fld_ehs_dsr_tran_1_id"));
                                    model.setProject_manager_user_name(jsonObject.optString("fld_project_manager_user_name"));

                                    // Each DSR entry keeps its own list of child answers, one per
                                    // tran2List row.
                                    List<DsrModel> dsrModelChildList = new ArrayList<>();
                                    JSONArray jsonArray2 = jsonObject.optJSONArray("tran2List");
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                                        String remark = jsonObject2.optString("fld_remarks");
                                        String fld_ehs_dsr_option_master_id = jsonObject2.optString("fld_ehs_dsr_option_master_id");
                                        String fld_na_yes_no = jsonObject2.optString("fld_na_yes_no");
                                        String fld_dsr_cat_ans = jsonObject2.optString("fld_dsr_cat_ans");
                                        String view_to_role = jsonObject2.optString("fld_view_to_role");
                                        String ans = jsonObject2.optString("fld_radio_yes_no");
                                        String desc_id = jsonObject2.optString("fld_dsr_cat_id");
                                        String tranId = jsonObject2.optString("fld_ehs_dsr_tran_2_id");
                                        String desciption = jsonObject2.optString("fld_dsr_cat_desc");

                                        DsrModel childModel = new DsrModel();
                                        childModel.setView_to_role(view_to_role);
                                        childModel.setInput_type_flag(fld_ehs_dsr_option_master_id);
                                        childModel.setRemarks(remark);
                                        // fld_na_yes_no "1" marks the child as selected. Any other
                                        // value, including an empty one, leaves it unselected.
                                        if (fld_na_yes_no.equalsIgnoreCase("1"))
                                            childModel.setSelected(true);
                                        else
                                            childModel.setSelected(false);
                                        childModel.setValue(fld_dsr_cat_ans);
                                        childModel.setTranId(tranId);
                                        childModel.setDesc_id(desc_id);
                                        childModel.setDesciption(desciption);
                                        childModel.setAnswer(ans);
                                        // State: 0 = yes, 1 = no, 2 = n/a, -1 = unanswered
                                        if (ans.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            childModel.setState(0);
                                        } else if (ans.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            childModel.setState(2);
                                        } else if (ans.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            childModel.setState(1);
                                        } else childModel.setState(-1);
                                        dsrModelChildList.add(childModel);
                                    }
                                    model.setDsrModelList(dsrModelChildList);
                                    dsrModelList.add(model);
                                    Log.e(TAG, "size=" + dsrModelList.size());
                                }

                                // A page with no entries leaves the previous adapter in place.
                                if (dsrModelList.size() > 0) {
                                    dsrStatusAdapter = new DSRStatusAdapter(NotificationReceivedActivity.this, dsrModelList, onClickListenerForDSR);
                                    activityRecycler.setAdapter(dsrStatusAdapter);
                                }

                                dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snackbar;

                            snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Same timeout and retry settings as the EHS request: 180 s, one retry, no growth in
        // timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
}
