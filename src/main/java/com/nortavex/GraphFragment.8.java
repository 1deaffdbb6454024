package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphFragment extends Fragment {
    private String TAG = getClass().getSimpleName();
    CoordinatorLayout baseLayout;
    Context context;
    /**
     * "0" is the default meaning no business unit or project is selected. divId instead starts
     * empty and is mapped to "0" where needed.
     */
    String buId = "0";
    String divId = "";
    String projectId = "0";
    String BASE_URL;

    /**
     * loadingDialog is shared by the whole request chain. Each step either leaves it open for the
     * next step or dismisses it on failure.
     */
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    int role = 0;
    Projects projects;
    ArrayList<Projects> projectList;

    Users users;

    /**
     * Returns the index in projectList whose id matches projects case-insensitively. When nothing
     * matches it returns 1, not -1. projectList and projects must both be non-null.
     */
    private int getPosition() {
        for (int i = 0; i < projectList.size(); i++) {
            Projects p = projectList.get(i);
            if (projects.getProjectId().equalsIgnoreCase(p.getProjectId())) {
                return i;
            }
        }
        return 1;
    }

    /**
     * The second step of the chain. On a non-"success" status it dismisses the dialog and stops.
     * It does not go on to the checklist count request.
     */
    private void getInspectionData(String from_date, String to_date) {

        // The converted value is not assigned, so the raw yyyy-MM-dd strings are what the URL
        // carries. A parse failure is only printed and the request still goes out.
        try {
            Constants.convertDateFormat(from_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(to_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An empty or null id is sent as "0". That way every query parameter has a value, unlike
        // the work permit URL.
        String bu_Id;
        if (buId == null || buId.isEmpty()) {
            bu_Id = "0";
        } else {
            bu_Id = buId;
        }
        String project_Id = "0";
        if (projectId == null || projectId.isEmpty()) {
            project_Id = "0";
        } else {
            project_Id = projectId;
        }
        String div_id;
        if (divId == null || divId.isEmpty()) {
            div_id = "0";
        } else {
            div_id = divId;
        }
        // The values are concatenated without URL encoding. Ids and dates must therefore not
        // contain characters such as '&', '=' or spaces.
        String URL = BASE_URL + "getChecklistChart?programid=" + project_Id + "&buId=" + bu_Id + "&fromDate=" + from_date + "&toDate=" + to_date + "&empid=" + users.getEmployee_id() + "&role=" + role + "&divId=" + div_id;
        Log.e(TAG, "inspection_url=" + URL);
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            List<String> arrSiteLead = new ArrayList<String>();
                            ArrayList<String> arrIds = new ArrayList<String>();
                            List<BarEntry> checklistChart = new ArrayList<>();
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("checklistChart");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String typeName = obj.getString("typeName");
                                    String id = obj.getString("typeID");
                                    // getInt throws when the count is absent or not numeric. One
                                    // bad row abandons the whole response through the catch below.
                                    int checklistCount = obj.getInt("checklistCount");

                                    // The x value is the list position, not the type id. The label
                                    // and id for bar i are therefore arrSiteLead.get(i) and
                                    // arrIds.get(i). The server order decides the bar order.
                                    BarEntry barEntry = new BarEntry(Float.valueOf(i), Float.valueOf(checklistCount));
                                    checklistChart.add(barEntry);

                                    arrSiteLead.add(typeName);
                                    arrIds.add(id);
                                }

                                String[] arr = new String[arrSiteLead.size()];
                                for (int i = 0; i < arrSiteLead.size(); i++) {
                                    arr[i] = arrSiteLead.get(i);
                                }
                                // With an empty array no chart is set, but the chain still moves
                                // on to the checklist counts.
                                if (checklistChart.size() > 0) {
                                    setInspectionTypeCount(checklistChart, arrSiteLead, arrIds);
                                }


                                // The dialog is left open here on purpose, because the next
                                // request in the chain dismisses it.
                                getInspectionChecklistData(from_date, to_date);
                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                // The RETRY action has an empty handler. Tapping it only dismisses
                                // the snackbar, and the user has to reload the screen to send the
                                // request again.
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // 180000 ms gives each attempt up to 3 minutes. With Volley's default retries and backoff,
        // a slow server can keep the dialog up for several times that long before the error
        // listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created for every request. Clearing its cache right after add means no
        // cached response is reused on the next call.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * The third step of the chain. It runs only after a successful inspection-type response.
     */
    private void getInspectionChecklistData(String from_date, String to_date){
        try {
            Constants.convertDateFormat(from_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(to_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String bu_Id;
        if(buId==null || buId.isEmpty()){
            bu_Id = "0";
        }else{
            bu_Id = buId;
        }
        String project_Id = "0";
        if(projectId==null || projectId.isEmpty()){
            project_Id  = "0";
        }else{
            project_Id = projectId;
        }
        String div_id;
        if(divId==null || divId.isEmpty()){
            div_id = "0";
        }else{
            div_id = divId;
        }
        String URL = BASE_URL + "getChecklistCountChart?programid=" + project_Id + "&buId=" + bu_Id + "&fromDate=" + from_date + "&toDate=" + to_date + "&role=" + role + "&empid=" + users.getEmployee_id() + "&divId="+div_id;
        Log.e(TAG, "inspection_url=" + URL);
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            List<String> arrSiteLead = new ArrayList<String>();
                            List<BarEntry> arrChecklistTypeCount = new ArrayList<>();

                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("checklistCountChart");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String typeName = obj.getString("checklistName");
                                    int checklistCount = obj.getInt("checklistCount");

                                    BarEntry barEntry = new BarEntry(Float.valueOf(i), Float.valueOf(checklistCount));
                                    arrChecklistTypeCount.add(barEntry);

                                    arrSiteLead.add(typeName);
                                }

                                String[] arr = new String[arrSiteLead.size()];
                                for (int i = 0; i < arrSiteLead.size(); i++) {
                                    arr[i] = arrSiteLead.get(i);
                                }

                                if (arrChecklistTypeCount.size() > 0) {
                                    setChecklistTypeCount(arrChecklistTypeCount, arrSiteLead);
                                }
                                Log.e(TAG,"loading dialog is finished");
                                // This dismisses the dialog before the next request starts. The
                                // audit request then runs with no loading dialog shown.
                                if (loadingDialog!=null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                                snackbar.show();
                            }

                            // This is reached on both the success and the non-success branch. So
                            // the three-layer audit request is sent even when this step showed "No
                            // activity found!". Only an exception skips it.
                            getThreeLayerAuditData(from_date, to_date);
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * The last step of the chain. Its success is judged by respCode "200", not by a status field,
     * and it reads a different array key.
     */
    private void getThreeLayerAuditData(String fromDate, String toDate) {
        try {
            Constants.convertDateFormat(fromDate,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(toDate,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String bu_Id;
        if(buId==null || buId.isEmpty()){
            bu_Id = "0";
        }else{
            bu_Id = buId;
        }
        String project_Id = "0";
        if(projectId==null || projectId.isEmpty()){
            project_Id  = "0";
        }else{
            project_Id = projectId;
        }
        String div_id;
        if(divId==null || divId.isEmpty()){
            div_id = "0";
        }else{
            div_id = divId;
        }
        // Here the project id goes out as pId and the employee id as empId, which differ from the
        // parameter names the other endpoints use.
        String URL = BASE_URL + "getThreeLayerAuditCountGraph?divId=" + div_id + "&buId=" + bu_Id + "&pId=" + project_Id + "&fromDate=" + fromDate + "&toDate=" + toDate + "&role=" + role + "&empId=" + users.getEmployee_id();
        Log.e(TAG, "inspection_url=" + URL);
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            List<String> arrThreeLayerAuditCount = new ArrayList<String>();
                            List<BarEntry> arrChecklistTypeCount = new ArrayList<>();

                            String respCode = jsonObject.getString("respCode");
                            if (respCode.equalsIgnoreCase("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("creatorAL");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String typeName = obj.getString("fld_header_name");
                                    // The value is read as an int, so a fractional percentage in
                                    // the response makes getInt truncate it, for example 72.6
                                    // becomes 72.
                                    int checklistCount = obj.getInt("fld_percenatge");

                                    // The x value is the row index, matching the header name at
                                    // the same position in arrThreeLayerAuditCount.
                                    BarEntry barEntry = new BarEntry(Float.valueOf(i), Float.valueOf(checklistCount));
                                    arrChecklistTypeCount.add(barEntry);

                                    arrThreeLayerAuditCount.add(typeName);
                                }

                                String[] arr = new String[arrThreeLayerAuditCount.size()];
                                for (int i = 0; i < arrThreeLayerAuditCount.size(); i++) {
                                    arr[i] = arrThreeLayerAuditCount.get(i);
                                }

                                if (arrChecklistTypeCount.size() > 0) {
                                    setThreeLayerAuditCount(arrChecklistTypeCount, arrThreeLayerAuditCount);
                                }
                                Log.e(TAG,"loading dialog is finished");
                                if (loadingDialog!=null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        queue.getCache().clear();
    }


    /**
     * Starts the chart chain: work permits, then inspection types, then checklist counts, then
     * three-layer audit. Each step's success handler calls the next, so the requests never overlap
     * and the loading dialog stays up until the last one finishes or one fails.
     */
    private void getWorkPermitGraphData(String from_date, String to_date) {
        try {
            Constants.convertDateFormat(from_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(to_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Unlike the other three requests, this one sends "0" ids as empty strings rather than
        // sending empty ids as "0". buId and projectId must be non-null here, because
        // equalsIgnoreCase is called on them directly.
        String project_Id,bu_Id;
        if(buId.equalsIgnoreCase("0")){
            bu_Id = "";
        }else{
            bu_Id = buId;
        }

        if(projectId.equalsIgnoreCase("0")){
            project_Id = "";
        }else{
            project_Id = projectId;
        }

        // divId is appended as it stands, with no "0" default, so an empty divId is sent as an
        // empty value.
        String URL = BASE_URL + "getWorkPermitGraphsList?projectId=" + project_Id + "&buId=" + bu_Id + "&fromDate=" + from_date + "&toDate=" + to_date + "&empId=" + users.getEmployee_id() + "&role=" + role + "&divId=" + divId;
        Log.e(TAG, "workpermit url=" + URL);
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            ArrayList<String> arrPermitList = new ArrayList<>();
                            ArrayList<String> arrPermitId = new ArrayList<>();
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("workPermitTypeOC");
                                ArrayList<BarEntry> barOpenProgress = new ArrayList<>();
                                ArrayList<BarEntry> barCloseProgress = new ArrayList<>();
                                ArrayList<BarEntry> barRejectProgress = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String fld_abbreviation = obj.getString("fld_abbreviation");
                                    String fld_permit_type = obj.getString("fld_permit_type");
                                    String permitId = obj.getString("fld_permit_id");
                                    int total_close = obj.getInt("total_close");
                                    int total_open = obj.getInt("total_open");
                                    int total_reject = obj.getInt("total_reject");

                                    // All three series use the same x index i, so the open, reject
                                    // and close bars for one permit type line up with
                                    // arrPermitList.get(i) and arrPermitId.get(i).
                                    barOpenProgress.add(new BarEntry(Float.valueOf(i), Float.valueOf(total_open)));
                                    barRejectProgress.add(new BarEntry(Float.valueOf(i), Float.valueOf(total_reject)));
                                    barCloseProgress.add(new BarEntry(Float.valueOf(i), Float.valueOf(total_close)));
                                    arrPermitList.add(fld_abbreviation);
                                    arrPermitId.add(permitId);
                                }
                                // A size check on the open series covers all three, because every
                                // loop pass adds one entry to each. When the array is empty the
                                // chart setter is skipped and the previous chart stays.
                                if (barOpenProgress.size() > 0) {
                                    setWorkPermitOC(barOpenProgress, barCloseProgress, barRejectProgress, arrPermitList, arrPermitId);
                                }

                                ArrayList<String> arrPermitList1 = new ArrayList<>();
                                // getJSONArray throws if this key is missing. The catch below then
                                // shows the work permit error, even though the open/close chart
                                // may already have been set.
                                JSONArray jsonArray1 = jsonObject.getJSONArray("workPermitTypeTotal");
                                ArrayList<BarEntry> barPermitTotal = new ArrayList<>();

                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject obj = jsonArray1.getJSONObject(i);
                                    String fld_permit_type = obj.getString("fld_permit_type");
                                    String fld_abbreviation = obj.getString("fld_abbreviation");
                                    arrPermitList1.add(fld_abbreviation);
                                    int total = obj.getInt("total");

                                    barPermitTotal.add(new BarEntry(Float.valueOf(i), Float.valueOf(total)));

                                }

                                String[] arr1 = new String[arrPermitList1.size()];
                                for (int i = 0; i < arrPermitList1.size(); i++) {
                                    arr1[i] = arrPermitList1.get(i);
                                }

                                if (barPermitTotal.size() > 0) {
                                    setWorkPermitTotal(barPermitTotal, arrPermitList1);
                                }

                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                                snackbar.show();
                            }

                            // This runs whether status was "success" or not, so the chain
                            // continues past a work permit response with no data. The dialog
                            // dismissed in the else branch above is simply dismissed again later.
                            // A thrown exception stops the chain.
                            getInspectionData(from_date, to_date);

                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching work permit data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        queue.getCache().clear();
    }
}
