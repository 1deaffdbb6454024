package com.nortavex;

import android.app.Dialog;
import android.os.Build;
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
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationReceivedActivity extends BaseActivity {
    DismissDialog dismissDialog;

    String BASE_URL = "";
    String projectId = "";

    RecyclerView activityRecycler;
    TextView error_msg;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    Gson gson;
    List<FuelRequisition> reqList;
    FuelRequisitionAdapter fuelAdapter;
    ObservationListAapter adapter;

    Users users;
    Permission permission;
    List<DailyLog> logList;
    DailyLogAdapter dailyLogAdapter;
    ScoutAndFeedbackAdapter scoutAndFeedbackAdapter;
    ArrayList<ScoutAndFeedbackModel> scoutAndFeedbackModelArrayList;
    /**
     * limit and offset are sent with the scout request as its page size and start position.
     */
    int limit = 20;
    int offset = 0;

    private String TAG = getClass().getSimpleName();
    /**
     * rowId is sent as a string with the scout request, starting at "0".
     */
    String rowId = "0";
    ArrayList<String> arrScoutCreatorImg, arrScoutApproverImg;

    private void getScoutdata() {
        // Each call builds a new list, so the adapter created below never sees rows from an
        // earlier fetch.
        scoutAndFeedbackModelArrayList = new ArrayList<>();
        // The query string starts "?&", so the first parameter is empty and status follows it.
        // Values are joined without URL encoding, so an employee id containing '&', '=' or spaces
        // would change the query. Every call asks for status 0 with the current offset, limit and
        // rowId.
        String URL = BASE_URL + "getScoutList?" + "&status=" + "0"+"&empId=" +users.getEmployee_id()+ "&offset=" + offset + "&limit=" + limit + "&rowId=" + rowId;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    // getString throws when "status" is absent. The catch block then shows the
                    // "Error fetching activity data!" snackbar instead of the "No activity found!"
                    // one.
                    String status = obj.getString("status");
                    // Only a case-insensitive "success" fills the list. Any other status closes
                    // the dialog and shows the snackbar.
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray ProjectArray = obj.getJSONArray("list");
                        for (int index = 0; index < ProjectArray.length(); index++) {
                            ScoutAndFeedbackModel scoutAndFeedbackModel = new ScoutAndFeedbackModel();

                            JSONObject jsonObject = ProjectArray.getJSONObject(index);
                            String fld_createdby_emp_code = jsonObject.optString("fld_createdby_emp_code");
                            String fld_pm_emp_code = jsonObject.optString("fld_pm_emp_code");
                            String fld_phone = jsonObject.optString("fld_phone");
                            String fld_tower_code = jsonObject.optString("fld_tower_code");
                            String fld_createdby_emp_name = jsonObject.optString("fld_createdby_emp_name");
                            String fld_email = jsonObject.optString("fld_email");
                            String fld_ehs_emp_code1 = jsonObject.optString("fld_createdby_emp_code");
                            String fld_tower_id = jsonObject.optString("fld_tower_id");
                            String fld_ehs_emp_name = jsonObject.optString("fld_ehs_emp_name");
                            String fld_program_id = jsonObject.optString("fld_program_id");
                            String fld_ehs_emp_id = jsonObject.optString("fld_ehs_emp_id");
                            String fld_ehs_scout_tran_id = jsonObject.optString("fld_ehs_scout_tran_id");
                            String fld_program_name = jsonObject.optString("fld_program_name");
                            String fld_ehs_emp_code = jsonObject.optString("fld_ehs_emp_code");
                            String fld_emp_id = jsonObject.optString("fld_emp_id");
                            String fld_name = jsonObject.optString("fld_name");
                            String fld_tower_name = jsonObject.optString("fld_tower_name");
                            String fld_pm_emp_id = jsonObject.optString("fld_pm_emp_id");
                            String fld_flag = jsonObject.optString("fld_flag");
                            String fld_date_time = jsonObject.optString("fld_date_time");
                            String fld_other_location = jsonObject.optString("fld_other_location");
                            String fld_pm_emp_name = jsonObject.optString("fld_pm_emp_name");
                            String fld_ehs_emp_name1 = jsonObject.optString("fld_ehs_emp_name");

                            scoutAndFeedbackModel.setCreatedby_emp_id(fld_ehs_emp_code1);
                            scoutAndFeedbackModel.setProject_manager_emp_code(fld_pm_emp_code);
                            scoutAndFeedbackModel.setPhone(fld_phone);
                            scoutAndFeedbackModel.setTower_code(fld_tower_code);
                            scoutAndFeedbackModel.setCreatedby_emp_name(fld_createdby_emp_name);
                            scoutAndFeedbackModel.setEmail(fld_email);
                            scoutAndFeedbackModel.setCreatedby_emp_code(fld_createdby_emp_code);
                            scoutAndFeedbackModel.setTower_id(fld_tower_id);
                            scoutAndFeedbackModel.setEmp_name(fld_ehs_emp_name);
                            scoutAndFeedbackModel.setProgram_id(fld_program_id);
                            scoutAndFeedbackModel.setEhs_emp_id(fld_ehs_emp_id);
                            scoutAndFeedbackModel.setEhs_scout_tran_id(fld_ehs_scout_tran_id);
                            scoutAndFeedbackModel.setProgram_name(fld_program_name);
                            scoutAndFeedbackModel.setEhs_emp_code(fld_ehs_emp_code);
                            scoutAndFeedbackModel.setEmp_id(fld_emp_id);
                            scoutAndFeedbackModel.setName(fld_name);
                            scoutAndFeedbackModel.setTower_name(fld_tower_name);
                            scoutAndFeedbackModel.setPm_emp_id(fld_pm_emp_id);
                            scoutAndFeedbackModel.setFlag(fld_flag);
                            scoutAndFeedbackModel.setDate_time(fld_date_time);
                            scoutAndFeedbackModel.setOther_location(fld_other_location);
                            scoutAndFeedbackModel.setPm_emp_name(fld_pm_emp_name);
                            scoutAndFeedbackModel.setFld_ehs_emp_name(fld_ehs_emp_name1);
                            // These two lists are created again for every record. Without that,
                            // all models would share one list and collect every record's images.
                            arrScoutCreatorImg = new ArrayList<>();
                            arrScoutApproverImg = new ArrayList<>();

                            // optJSONArray returns null when the key is absent or not an array.
                            // The record then keeps an empty image list instead of failing.
                            JSONArray scout_creater_images = jsonObject.optJSONArray("scout_creater_images");
                            if (scout_creater_images != null) {
                                for (int i = 0; i < scout_creater_images.length(); i++) {
                                    String aa = scout_creater_images.get(i).toString();
                                    // Each entry is treated as a file name and placed after the
                                    // fixed "EHS/scout/" path under Constants.IMG_BASE_URL. A full
                                    // URL here would be prefixed twice.
                                    String IMAGE = Constants.IMG_BASE_URL + "EHS/scout/" + aa;
                                    Log.e(TAG, IMAGE + " ");
                                    arrScoutCreatorImg.add(IMAGE);
                                }
                            }
                            scoutAndFeedbackModel.setArrScoutCreatorImg(arrScoutCreatorImg);
                            JSONArray scout_approvar_images = jsonObject.optJSONArray("scout_approvar_images");
                            if (scout_approvar_images != null) {
                                for (int i = 0; i < scout_approvar_images.length(); i++) {
                                    String aa = scout_approvar_images.get(i).toString();
                                    String IMAGE = Constants.IMG_BASE_URL + "EHS/scout/" + aa;
                                    Log.e(TAG, IMAGE + " ");
                                    arrScoutApproverImg.add(IMAGE);
                                }
                            }
                            scoutAndFeedbackModel.setArrScoutApproverImg(arrScoutApproverImg);


                            String fld_purpose_of_visit = jsonObject.optString("fld_purpose_of_visit");
                            String fld_status = jsonObject.optString("fld_status");
                            scoutAndFeedbackModel.setPurpose_of_visit(fld_purpose_of_visit);
                            scoutAndFeedbackModel.setStatus(fld_status);

                            ArrayList<ScoutFeedbackModel> scoutFeedbackModels = new ArrayList<>();
                            // A record with no "partBArray" gets an empty feedback list.
                            JSONArray partBArray = jsonObject.optJSONArray("partBArray");
                            if (partBArray != null) {
                                for (int i = 0; i < partBArray.length(); i++) {
                                    JSONObject c = partBArray.getJSONObject(i);
                                    // Unlike the opt calls above, getString throws if any of these
                                    // keys is missing in any item. That aborts the whole response,
                                    // and no rows are shown, not even the records already parsed.
                                    String description_after = c.getString("description_after");
                                    String description_before = c.getString("description_before");
                                    String fld_area_before = c.getString("fld_area_before");
                                    String fld_area_after = c.getString("fld_area_after");
                                    String fl_ehs_scout_tran_pb_id = c.getString("fl_ehs_scout_tran_pb_id");
                                    String remarks_after = c.getString("remarks_after");
                                    String remarks_before = c.getString("remarks_before");
                                    String scout_type_id = c.getString("scout_type_id");
                                    String rating_before = c.getString("rating_before");

                                    ScoutFeedbackModel scoutFeedbackModel = new ScoutFeedbackModel();
                                    scoutFeedbackModel.setObservation_before(description_before);
                                    scoutFeedbackModel.setObservation_after(description_after);
                                    scoutFeedbackModel.setName_before(fld_area_before);
                                    scoutFeedbackModel.setName_after(fld_area_after);
                                    scoutFeedbackModel.setRemarks_before(remarks_before);
                                    scoutFeedbackModel.setRemarks_after(remarks_after);
                                    scoutFeedbackModel.setName_id(scout_type_id);
                                    scoutFeedbackModel.setObservation_before(description_before);
                                    scoutFeedbackModel.setEhs_scout_tran_pb_id(fl_ehs_scout_tran_pb_id);
                                    scoutFeedbackModel.setRating_sel(rating_before);

                                    // Each feedback item gets its own image lists, for the same
                                    // reason as the record-level lists.
                                    ArrayList<String> img_creater = new ArrayList<>();
                                    ArrayList<String> img_approval = new ArrayList<>();
                                    JSONArray creater_images = c.optJSONArray("creater_images");
                                    if (creater_images != null) {
                                        for (int j = 0; j < creater_images.length(); j++) {
                                            String aa = creater_images.get(j).toString();
                                            String IMAGE = Constants.IMG_BASE_URL + "EHS/scout/" + aa;
                                            Log.e(TAG, "img_creater=" + IMAGE);
                                            Log.e(TAG, IMAGE + " ");
                                            img_creater.add(IMAGE);
                                        }
                                    }
                                    scoutFeedbackModel.setCreator_img(img_creater);

                                    JSONArray approval_images = c.optJSONArray("approval_images");
                                    if (approval_images != null) {
                                        for (int j = 0; j < approval_images.length(); j++) {
                                            String aa = approval_images.get(j).toString();
                                            String IMAGE = Constants.IMG_BASE_URL + "EHS/scout/" + aa;
                                            Log.e(TAG, IMAGE + " ");
                                            img_approval.add(IMAGE);
                                        }
                                    }
                                    scoutFeedbackModel.setApprover_img(img_approval);

                                    scoutFeedbackModels.add(scoutFeedbackModel);
                                }
                            }
                            scoutAndFeedbackModel.setScoutFeedbackModelArrayList(scoutFeedbackModels);
                            scoutAndFeedbackModelArrayList.add(scoutAndFeedbackModel);
                        }
                        // A new adapter replaces the old one on every successful fetch, so the
                        // recycler always shows only this response.
                        scoutAndFeedbackAdapter = new ScoutAndFeedbackAdapter(NotificationReceivedActivity.this, scoutAndFeedbackModelArrayList, onClickListenerForScout);
                        activityRecycler.setAdapter(scoutAndFeedbackAdapter);
                        // The dialog is closed only after the adapter is attached. On every other
                        // path it is closed first.
                        dismissDialog.dismissProgressDialog(loadingDialog);

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // retry does nothing
                            }
                        });
                        snackbar.show();

                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // retry does nothing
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
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // retry does nothing
                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Each attempt may wait 180000 ms, or three minutes. Volley's default of one retry with a
        // backoff multiplier of 1 doubles the next timeout to 360000 ms, so a dead server can hold
        // the dialog for about nine minutes before onErrorResponse runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created for every fetch.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // Clearing the cache drops stored responses, so a later call to the same URL goes back to
        // the server.
        requestQueue.getCache().clear();
    }

    private void getFuelReq() {
        loadingDialog.show();
        reqList = new ArrayList<>();
        String reqFlag = "0";
        // Level-1 approval rights take precedence. A user who has both level-1 and level-2 rights
        // is sent as reqFlag 1. A user with neither is sent as 0.
        if (permission.getFuelApproval1C().equalsIgnoreCase("yes") ||
                permission.getFuelApproval1V().equalsIgnoreCase("yes")){
            reqFlag = "1";
        } else if (permission.getFuelApproval2C().equalsIgnoreCase("yes") ||
                permission.getFuelApproval2V().equalsIgnoreCase("yes")){
            reqFlag = "2";
        }

        // Empty fromDate and toDate are sent as blank parameters, and the list is filtered to
        // status 1.
        String URL = BASE_URL + "FuelRequisitionList?projectId=" + projectId +
                "&empId=" + users.getEmployee_id() + "&fromDate=&toDate=&userId=" +
                users.getUserId()+
                "&reqFlag=" +reqFlag+ "&status=1";
        StringRequest stringRequest = new StringRequest(URL, response -> {
            try {
                JSONObject obj = new JSONObject(response);
                // optString yields "" when the key is missing, so a missing status is handled the
                // same as a non-success one.
                String status = obj.optString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = obj.getJSONArray("FuelRequisitionList");
                    FuelRequisition[] pArray = gson.fromJson(jsonArray.toString(),
                            FuelRequisition[].class);
                    // Arrays.asList returns a fixed-size list backed by pArray. Calling add or
                    // remove on reqList, or on the adapter's copy of that reference, throws
                    // UnsupportedOperationException.
                    reqList = Arrays.asList(pArray);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // An empty array swaps the recycler for error_msg. The same check runs again
                    // after the adapter is set, so both places must stay in agreement.
                    if (reqList.size() > 0) {
                        activityRecycler.setVisibility(View.VISIBLE);
                        error_msg.setVisibility(View.GONE);
                    } else {
                        activityRecycler.setVisibility(View.GONE);
                        error_msg.setVisibility(View.VISIBLE);
                    }
                    // The adapter receives the application context, not the activity.
                    fuelAdapter = new FuelRequisitionAdapter(getApplicationContext(),reqList, fuelOnClickListener);
                    fuelAdapter.notifyDataSetChanged();
                    activityRecycler.setAdapter(fuelAdapter);

                    if (reqList.size() > 0) {
                        activityRecycler.setVisibility(View.VISIBLE);
                        error_msg.setVisibility(View.GONE);
                    } else {
                        activityRecycler.setVisibility(View.GONE);
                        error_msg.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred in Server Response", Snackbar.LENGTH_SHORT);
                // Context.getColor(int) needs API 23. Older devices keep the default snackbar
                // background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }

        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            // The raw VolleyError text is shown to the user.
            Snackbar snackbar = Snackbar.make(baseLayout, error.toString(), Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The cache is not cleared for this request, unlike the scout and daily-log fetches.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);

    }

    private void getLogData() {
        loadingDialog.show();
        // The list is reset before the request, so a failed call leaves an empty logList rather
        // than the previous results.
        logList = new ArrayList<>();

        String URL = BASE_URL + "getDailyLogList?projectId=" + projectId +
                "&empId=" + users.getEmployee_id()+"&status=1&fromDate=&toDate=";

        StringRequest stringRequest = new StringRequest(URL, response -> {
            try {
                JSONObject obj = new JSONObject(response);
                // A missing "status" throws here and lands in the catch block, which shows
                // error_msg.
                String status = obj.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = obj.getJSONArray("list");

                    DailyLog[] pArray = gson.fromJson(jsonArray.toString(),
                            DailyLog[].class);
                    // logList is also fixed-size and backed by the parsed array.
                    logList = Arrays.asList(pArray);

                    dailyLogAdapter = new DailyLogAdapter(getApplicationContext(), logList,
                            dailyLogOnClickListener,0,"");
                    activityRecycler.setAdapter(dailyLogAdapter);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    if (logList.size() > 0) {
                        activityRecycler.setVisibility(View.VISIBLE);
                        error_msg.setVisibility(View.GONE);
                    } else {
                        activityRecycler.setVisibility(View.GONE);
                        error_msg.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                // Any parse failure hides the recycler and shows error_msg, with no snackbar.
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                activityRecycler.setVisibility(View.GONE);
                error_msg.setVisibility(View.VISIBLE);
            }

        }, error -> {
            // Network and timeout errors end in the same visible state as a parse failure.
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            activityRecycler.setVisibility(View.GONE);
            error_msg.setVisibility(View.VISIBLE);
        });
        // This uses the same three-minute per-attempt timeout and default retry as the other two
        // fetches.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        // As in getScoutdata, clearing the cache makes each call reach the server.
        requestQueue.getCache().clear();
    }

}
