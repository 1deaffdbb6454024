package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Models.SubContractorApprovalModel;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationReceivedActivity extends BaseActivity
{
    RecyclerView activityRecycler;
    ArrayList<ActivityData> activityList;
    int type;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL="";
    Permission permission;
    TextView error_msg;
    CoordinatorLayout baseLayout;

    String androidUrl = "";
    ObservationListAapter adapter;
    ApprovalActivityAdapter activityAdapter;
    Dialog loadingDialog;

    /**
     * Fetches the approval list from the given URL, keeps the entries for this screen's approval
     * level, and shows them in the recycler. The dialog and layout must be set up before this is
     * called, since both callbacks use them.
     */
    public void  getApprovalList (final String APPROVAL_URL)
    {
        StringRequest request=new StringRequest(APPROVAL_URL, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                try
                {

                    System.out.println("Approval URL::: " + APPROVAL_URL);

                    JSONObject object=new JSONObject(response);

                    // The status is compared without regard to case, so "Success" also counts.
                    if(object.getString("status").equalsIgnoreCase("success"))
                    {
                        JSONArray jsonArray=object.getJSONArray("sitePmActvityList");

                        System.out.println("arraySize:::"+jsonArray.length());

                        for(int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject jsonObject=jsonArray.getJSONObject(i);

                            // QA approval shows level 2 entries, everything else level 1
                            String type = androidUrl.equalsIgnoreCase("qaapproval") ?
                                    "level 2" : "level 1";

                            // Only entries whose approval status matches the level for this screen
                            // are kept; a missing status gives "" and never matches.
                            if(jsonObject.optString("Approvalstatus","").equalsIgnoreCase(type))
                            {
                                ActivityData activityData=new ActivityData();
                                activityData.setLocation_id(jsonObject.optString("location_id",""));
                                activityData.setElement_id(jsonObject.optString("element_id",""));
                                activityData.setLayout_id(jsonObject.optString("layout_id",""));
                                activityData.setStructure_id(jsonObject.optString("structure_id",""));
                                // ActionDescription and programgroup use getString, so a record
                                // without them ends parsing of the whole response, not just that
                                // record.
                                activityData.setActivityDesc(jsonObject.getString("ActionDescription"));
                                activityData.setStartDate(jsonObject.optString("startdate", ""));
                                activityData.setEndDate(jsonObject.optString("enddate", ""));
                                activityData.setProgramGroup(jsonObject.getString("programgroup"));
                                // The key carries a trailing space and must match the server field
                                // exactly; getString throws when it is absent, which drops the
                                // whole list into the JSONException branch.
                                activityData.setTransName(jsonObject.getString("transformation "));
                                activityData.setLeaderName(jsonObject.optString("projectleader", ""));
                                activityData.setPlannedquantity(jsonObject.optString("planqty", "0"));
                                String actualQty = jsonObject.optString("actuaqty", "0");
                                // The server may send the literal text "null", which optString
                                // returns as is; it is stored as "0" so the quantity stays
                                // numeric.
                                if (actualQty.equalsIgnoreCase("null")){
                                    activityData.setActualquantity("0");
                                }else {
                                    activityData.setActualquantity(actualQty);
                                }
                                activityData.setStatusId(jsonObject.optString("actionstatusid", ""));
                                activityData.setSerialNo(jsonObject.optString("snoid", ""));
                                activityData.setActivityId(jsonObject.optString("programactionid", ""));
                                activityData.setRate(jsonObject.optString("rate", "0"));

                                // For any screen other than qaapproval or sitepm the last updated
                                // actual is never set.
                                if (androidUrl.equalsIgnoreCase("qaapproval")){
                                    activityData.setLastUpdatedActual(jsonObject.optString("sitepmupdatedqty","0"));
                                }else if (androidUrl.equalsIgnoreCase("sitepm")){
                                    activityData.setLastUpdatedActual(jsonObject.optString("lastupdatedqty","0"));
                                }

                                activityData.setApprovalStatus(jsonObject.optString("Approvalstatus","0"));
                                activityData.setBalanceQty(jsonObject.optString("balanceqty","0"));

                                activityData.setFollowupId(jsonObject.optString("followupid","0"));
                                activityData.setMonthlyPlanQty(jsonObject.optString("monthlyPlanQty","0"));
                                activityData.setDailyPlanQty(jsonObject.optString("dailyPlanQty","0"));
                                activityData.setMonthlyExecuted(jsonObject.optString("monthlyExecuted","0"));
                                activityData.setPlanTillDate(jsonObject.optString("planTillDate","0"));
                                activityData.setRemarks(jsonObject.optString("remarks", ""));
                                activityData.setUnit(jsonObject.optString("unit", ""));

                                ArrayList<SubContractorApprovalModel> subContractorApprovalModelArrayList = new ArrayList<>();
                                ArrayList<SubContractorApprovalModel> contractorApprovalModelArrayList2 = new ArrayList<>();

                                // Without subContractorDetails both lists stay empty but are still
                                // set on the record.
                                if (jsonObject.has("subContractorDetails")){

                                    JSONArray subContractorArray = jsonObject.getJSONArray("subContractorDetails");
                                    if (subContractorArray != null && subContractorArray.length() > 0){
                                        for (int s = 0; s < subContractorArray.length(); s++){
                                            JSONObject subontrctrJSON = subContractorArray.getJSONObject(s);

                                            String  fld_qty = subontrctrJSON.optString("fld_qty");
                                            String  subcontractorname = subontrctrJSON.optString("subcontractorname");
                                            String  fld_remark = subontrctrJSON.optString("fld_remark");
                                            String  fld_created_by = subontrctrJSON.optString("fld_created_by");
                                            String  subcontractor_type = subontrctrJSON.optString("subcontractor_type");
                                            String  fld_workmen_count = subontrctrJSON.optString("fld_workmen_count");
                                            String  subcontractorid = subontrctrJSON.optString("subcontractorid");
                                            String  fld_workmen_hrs = subontrctrJSON.optString("fld_workmen_hrs");
                                            String  fld_program_id = subontrctrJSON.optString("fld_program_id");
                                            String  createdbyname = subontrctrJSON.optString("createdbyname");

                                            SubContractorApprovalModel subContractorApprovalModel =
                                                    new SubContractorApprovalModel();

                                            subContractorApprovalModel.setQty(fld_qty);
                                            subContractorApprovalModel.setSubcontractorname(subcontractorname);
                                            subContractorApprovalModel.setRemark(fld_remark);
                                            subContractorApprovalModel.setCreated_By(fld_created_by);
                                            subContractorApprovalModel.setSubcontractor_type(subcontractor_type);
                                            subContractorApprovalModel.setWorkmen_count(fld_workmen_count);
                                            subContractorApprovalModel.setSubcontractorid(subcontractorid);
                                            subContractorApprovalModel.setWorkmen_hrs(fld_workmen_hrs);
                                            subContractorApprovalModel.setProgram_id(fld_program_id);
                                            subContractorApprovalModel.setCreatedbyname(createdbyname);

                                            // the first four entries go to the first list, the rest to the second
                                            if (s <= 3){
                                                // Indexes 0 to 3 land here, so this list holds at
                                                // most four entries; an array of six puts indexes 4
                                                // and 5 in the second list.
                                                subContractorApprovalModelArrayList.add(subContractorApprovalModel);
                                            }else {
                                                contractorApprovalModelArrayList2.add(subContractorApprovalModel);
                                            }
                                        }
                                    }


                                }

                                activityData.setContractorApprovalModelArrayList2(contractorApprovalModelArrayList2);
                                activityData.setSubContractorApprovalModelArrayList(subContractorApprovalModelArrayList);
                                activityData.setDelayReason_name(jsonObject.optString("delayRegionName", ""));
                                activityData.setTimeStamp(jsonObject.optString("updateDateStamp", ""));

                                activityData.setWbsCode(jsonObject.optString("wbscode", ""));
                                activityData.setLabourCount(jsonObject.optString("labourCount", ""));
                                activityData.setLabourManHours(jsonObject.optString("manHour", ""));
                                activityData.setDelayReason(jsonObject.optString("delayRegion", ""));
                                activityData.setApprovalFollowUpId(jsonObject.optString("program_action_followup_id", ""));
                                activityData.setBackDateEntry(jsonObject.optString("back_date_entry","0"));

                                activityData.setFilneName(jsonObject.optString("fileName", ""));
                                activityData.setFileUrl(jsonObject.optString("attachmentUrl", ""));
                                activityData.setFilePath(jsonObject.optString("file_path", ""));
                                // Entries are appended to the existing activityList, which this
                                // method never clears, so calling it again adds to the entries
                                // already loaded.
                                activityList.add(activityData);
                            }
                        }

                        // The loading dialog is dismissed on every path: success, non-success
                        // status, parse failure and network error.
                        loadingDialog.dismiss();

                        Log.e("ActivitySize:",String.valueOf(activityList.size()));

                        // This runs even when no entry passed the filter, so the empty message is
                        // shown in that case.
                        setDAta(activityList);

                    }else {

                        // A status other than "success" only closes the dialog; the list and the
                        // message keep their current state.
                        loadingDialog.dismiss();

                    }
                }
                catch (JSONException e)
                {
                    loadingDialog.dismiss();
                    e.printStackTrace();

                    // Parse failures use a short snackbar, while connection failures below stay
                    // until dismissed.
                    Snackbar snackbar=Snackbar.make(baseLayout,"Error loading content!", Snackbar.LENGTH_SHORT);
                    // Context.getColor exists only from API 23, so on older devices the snackbar
                    // keeps its default background.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        },new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                loadingDialog.dismiss();
                Log.e("VolleyError",error.toString());

                Snackbar snackbar=Snackbar.make(baseLayout,"Could not connect to server!", Snackbar.LENGTH_INDEFINITE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                snackbar.show();

            }
        });
        // The 180000 ms timeout applies to each attempt, and the default retry count and backoff
        // still apply on top of it.
        request.setRetryPolicy(new DefaultRetryPolicy(180000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES ,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is built on every call instead of reusing a shared one.
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    void setDAta(ArrayList<ActivityData> activityList)
    {
        // An empty list hides the recycler and shows the error text; no adapter is attached in
        // that case.
        if(activityList.size()==0)
        {
            activityRecycler.setVisibility(View.GONE);
            error_msg.setVisibility(View.VISIBLE);

        }else {

            // A new adapter is built on each call, with the current click listener and screen type
            // passed in.
            activityAdapter = new ApprovalActivityAdapter(getApplicationContext(),activityList,onClickListener,type);
            activityRecycler.setAdapter(activityAdapter);
            activityAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onBackPressed()
    {
        // When the screen was opened from a push notification there is no earlier screen to return
        // to, so project selection is started with the user, project list, base URL and permission
        // it expects.
        if (getIntent().hasExtra("pushnotification"))
        {
            Intent intent=new Intent(NotificationReceivedActivity.this, ProjectSelection.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("user",users);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            // FLAG_ACTIVITY_CLEAR_TOP brings back a project selection screen already in the back
            // stack and removes the screens above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else
            {
                // Opened from inside the app, closing this screen is enough to return to the
                // screen that opened it.
                finish();
            }
    }


    class SortByAscending implements Comparator<InspectionModel>
    {

        @Override
        public int compare(InspectionModel o1, InspectionModel o2)
        {
            // Both dates must parse as ints or parseInt throws. The difference gives ascending
            // order, e.g. 20 and 15 give 5, so the first sorts after the second.
            return Integer.parseInt(o1.getInspection_date())-Integer.parseInt(o2.getInspection_date());
        }
    }

    class abc implements java.util.Comparator<InspectionModel> {
        /**
         * One SimpleDateFormat is held per comparator instance; it keeps parse state, so one
         * instance should not be shared across threads.
         */
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

        @Override
        public int compare(InspectionModel inspectionModel, InspectionModel t1) {
            try {
                // The arguments are parsed in reverse order, so the newest creation date sorts
                // first. Both strings must match the pattern, e.g. "2000-01-01 10:00:00.0".
                return f.parse(t1.getCreation_date()).compareTo(f.parse(inspectionModel.getCreation_date()));
            } catch (ParseException e) {
                // A date that fails to parse is rethrown unchecked, so the sort that called this
                // comparator aborts instead of placing the entry somewhere.
                throw new IllegalArgumentException(e);
            }
        }
    }




}
