package com.nortavex;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationReceivedActivity extends BaseActivity {
    DismissDialog dismissDialog;
    CoordinatorLayout baseLayout;
    Users users;
    RecyclerView activityRecycler;
    TextView error_msg;
    private ItsmAdapter itsmAdapter;
    private ArrayList<ItsmModel> itsmModelAirrayList;
    private ArrayList<String> arCreatorImg;
    private ArrayList<String> arrtracecostImg;
    private ArrayList<String> arrJmcImg;
    private boolean loading = true;
    int limit = 20;
    int offset = 0;
    Dialog loadingDialog;
    private String TAG = this.getClass().getSimpleName();
    String BASE_URL = "";
    String projectId = "";

    /**
     * Loads the ITSM tickets for the given transaction id and shows them in the list.
     */
    private void getItsmData(String itsmTranId) {

        itsmModelAirrayList = new ArrayList<>();
        // Both lists are rebuilt on every call, so each response replaces the shown tickets rather
        // than appending to them, even when offset is past 0.
        arCreatorImg = new ArrayList<>();
        loadingDialog.show();
        String URL = BASE_URL + "getItsmList?empId=" + users.getEmpId()+ "&status=0,1,2,3,4&projectId="+projectId+"&offset=" + offset + "&limit=" + limit + "&itsmTranId=" + itsmTranId+"&moduelId=0";

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String count;
                try {
                    System.out.println(URL);
                    JSONObject jsonObj = new JSONObject(response);
                    // count is filled here but not read afterwards. Paging stops on an empty page
                    // instead of using the total.
                    if (jsonObj.has("totalRecords") && !jsonObj.isNull("totalRecords")) {
                        count = jsonObj.optString("totalRecords");
                    }

                    // getString throws when "status" is absent, which sends control to the catch
                    // and its "Error fetching activity data!" message.
                    String status = jsonObj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        // Any status other than "success", compared without case, goes to the "No
                        // activity found!" branch. The list is then not parsed and the adapter is
                        // left as it was.
                        JSONArray jsonArray = jsonObj.getJSONArray("list");
                        if (jsonArray != null) {
                            if (jsonArray.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }
                        // If "list" is present but not an array, getJSONArray throws before this
                        // point and the catch shows the fetch error. An empty array leaves the
                        // loop idle and loading false.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ItsmModel model = new ItsmModel();
                            JSONObject itemObject = jsonArray.getJSONObject(i);

                            model.setIssues(itemObject.optString("fld_issue_desc"));
                            model.setUsername(itemObject.optString("fld_user_name"));
                            model.setTicket_type_id(itemObject.optString("fld_ticket_type_id"));
                            model.setTicket_type(itemObject.optString("fld_ticket_type"));
                            model.setDesc_resolved_by(itemObject.optString("fld_dec_resolved_by"));
                            model.setIssue_created_date(itemObject.optString("fld_issue_created_date"));
                            model.setItsm_module_master_id(itemObject.optString("fld_itsm_module_master_id"));
                            model.setItsm_tran_id(itemObject.optString("fld_Itsm_tran_id"));
                            model.setPriority(itemObject.optString("fld_priority"));
                            model.setModified_by(itemObject.optString("fld_modified_by"));
                            model.setProgram_id(itemObject.optString("fld_program_id"));
                            model.setModule(itemObject.optString("fld_module"));
                            model.setDev_resolved_date(itemObject.optString("fld_dev_resolved_date"));
                            model.setItsm_sub_module_master_id(itemObject.optString("fld_itsm_sub_module_master_id"));
                            model.setDev_remarks(itemObject.optString("fld_dev_remarks"));
                            model.setJmc_remark(itemObject.optString("fld_jmc_remark"));
                            model.setJmc_status(itemObject.optString("fld_jmc_status"));
                            model.setSub_module(itemObject.optString("fld_sub_module"));
                            model.setNortavex_status_create_by(itemObject.optString("fld_nortavex_status_create_by"));
                            model.setTc_status(itemObject.optString("fld_tc_status"));
                            model.setProgram_name(itemObject.optString("fld_program_name"));
                            model.setRisk(itemObject.optString("fld_risk"));
                            model.setIssue_created_by(itemObject.optString("fld_issue_created_by"));
                            model.setEmp_name(itemObject.optString("fld_emp_name"));
                            model.setModified_date(itemObject.optString("fld_modified_date"));


                            // Fresh lists per ticket are required: each model keeps a reference to
                            // the lists it was given, so reusing one list would make every ticket
                            // share the same images.
                            arCreatorImg = new ArrayList<>();
                            arrtracecostImg = new ArrayList<>();
                            arrJmcImg = new ArrayList<>();
                            JSONArray creatorImages = itemObject.optJSONArray("createrImage");
                            if (creatorImages != null) {
                                for (int l = 0; l < creatorImages.length(); l++) {
                                    // Each entry is taken as a file name under the "itsm/" folder
                                    // of the image host, so a name "a.jpg" becomes IMG_BASE_URL +
                                    // "itsm/a.jpg".
                                    String addedCreator = Constants.IMG_BASE_URL + "itsm/" + creatorImages.get(l).toString();
                                    Log.e(TAG, addedCreator + " ");
                                    arCreatorImg.add(addedCreator);
                                }

                            }
                            model.setArrCreatorImg(arCreatorImg);

                            JSONArray nortaVexImages = itemObject.optJSONArray("nortavexImage");
                            if (nortaVexImages != null) {
                                for (int n = 0; n < nortaVexImages.length(); n++) {
                                    String addedNortaVex = Constants.IMG_BASE_URL + "itsm/" + nortaVexImages.get(n).toString();
                                    Log.e(TAG, addedNortaVex + " ");
                                    arrtracecostImg.add(addedNortaVex);
                                }

                            }
                            model.setArrtraceCostImg(arrtracecostImg);
                            JSONArray jmcImages = itemObject.optJSONArray("jmcImage");
                            if (jmcImages != null) {
                                for (int m = 0; m < jmcImages.length(); m++) {
                                    String addedJMC = Constants.IMG_BASE_URL + "itsm/" + jmcImages.get(m).toString();
                                    Log.e(TAG, addedJMC + " ");
                                    arrJmcImg.add(addedJMC);
                                }

                            }
                            model.setArrjmcImg(arrJmcImg);
                            itsmModelAirrayList.add(model);
                        }

                        if (itsmModelAirrayList.size() > 0) {
                            activityRecycler.setVisibility(View.VISIBLE);
                            error_msg.setVisibility(View.GONE);
                        } else {
                            activityRecycler.setVisibility(View.GONE);
                            error_msg.setVisibility(View.VISIBLE);
                        }

                        // A new adapter is built from the new list each time, so the recycler
                        // shows only this response's tickets.
                        itsmAdapter = new ItsmAdapter(getApplicationContext(), itsmModelAirrayList, itsmOnClickListener);
                        itsmAdapter.notifyDataSetChanged();

                        activityRecycler.setAdapter(itsmAdapter);

                        // Shows the recycler when at least one ticket arrived, otherwise the
                        // empty-state text. This repeats the check above, after the adapter has
                        // been set.
                        if(itsmModelAirrayList.size()>0) {
                            activityRecycler.setVisibility(View.VISIBLE);
                            error_msg.setVisibility(View.GONE);
                        }
                        else{
                            activityRecycler.setVisibility(View.GONE);
                            error_msg.setVisibility(View.VISIBLE);
                        }

                        // loadingDialog was shown at the start, so every path (success,
                        // non-success status, parse exception, network error) dismisses it. A new
                        // exit path must do the same.
                        if(loadingDialog !=null){
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        // The RETRY actions in this method have empty handlers, so tapping one
                        // only closes the snackbar.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // The socket timeout is 180000 ms (three minutes) per attempt, and Volley's default retry
        // count and backoff multiplier are kept, so a slow server can keep the dialog up for
        // several minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new RequestQueue is created on each call, and its worker threads start with it.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
        // The queue's cache is cleared right after the request is added, so a repeat call with the
        // same URL does not reuse an earlier response.
        queue.getCache().clear();
    }
}
