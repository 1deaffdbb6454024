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

public class ObservationGraphFragment extends Fragment {

    Context context;
    
    Users users;

    String BASE_URL;
    int temp_role = 0;
    String str_bu_id = "", str_pId = "", str_divId = "";
    List<String> arrBu;

    private String TAG = this.getClass().getSimpleName();

    CoordinatorLayout baseLayout;

    String buId = "0", divId = "", projectId = "0";
    int role = 0;

    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();

    /**
     * Requests the three-layer audit counts for the current division, business unit and project
     * filter and draws them as one bar chart. Any of the three ids that is null or empty is sent
     * as "0", which the parsing below reads as "not selected".
     */
    private void getThreeLayerAuditData(String currentStartDate, String currentEndDate) {

        arrBu = new ArrayList<String>();

        // role 1 is queried as role 0
        if (role == 1) {
            temp_role = 0;
        } else {
            temp_role = role;
        }

        // These are fields, not locals, because the response listener reads them later to choose
        // which name and id fields to parse. If this method runs again before a reply arrives,
        // that listener sees the newer values.
        str_bu_id = buId;
        if (str_bu_id == null || str_bu_id.isEmpty()) {
            str_bu_id = "0";
        }

        str_pId = projectId;
        if (str_pId == null || str_pId.isEmpty()) {
            str_pId = "0";
        }

        str_divId = divId;
        if (str_divId == null || str_divId.isEmpty()) {
            str_divId = "0";
        }

        // Dates are sent exactly as passed in, and the empId comes from users, so users must
        // already be set before this is called.
        final String URL = BASE_URL + "getDivBuProjWise3LayerAuditGraph?divId=" + str_divId +
                "&buId=" + str_bu_id + "&projectId=" + str_pId + "&fromDate=" + currentStartDate +
                "&toDate=" + currentEndDate + "&role=" + temp_role + "&empId=" + users.getEmployee_id();
        Log.e(TAG, "inspection_url=" + URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    ArrayList<String> xAxisValues = new ArrayList<>();
                    ArrayList<String> idList = new ArrayList<>();
                    // respCode is compared as text, so a reply holding either the string "200" or
                    // the number 200 passes.
                    if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray jsonArr = jsonObject.getJSONArray("list");

                        ArrayList<BarEntry> count = new ArrayList<>();

                        for (int i = 0; i < jsonArr.length(); i++) {

                            JSONObject arrayObject = jsonArr.getJSONObject(i);
                            String name = "", id = "";
                            // The selected filter depth decides the label fields. With nothing
                            // selected, bars are divisions. With only a division selected, they
                            // are business units. With a division and a unit selected, or all
                            // three, they are programs. For role 0 with only a project selected,
                            // they are also programs.
                            if (str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") &&
                                    str_pId.equalsIgnoreCase("0") &&
                                    (temp_role == 1 || temp_role == 2)) {
                                name = arrayObject.getString("fld_division_name");
                                id = arrayObject.getString("fld_division_id");
                            } else if (!str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") &&
                                    str_pId.equalsIgnoreCase("0") &&
                                    (temp_role == 1 || temp_role == 2)) {
                                name = arrayObject.getString("fld_business_unit_name");
                                id = arrayObject.getString("fld_business_unit_id");
                            } else if (!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0") &&
                                    str_pId.equalsIgnoreCase("0") &&
                                    (temp_role == 1 || temp_role == 2)) {
                                name = arrayObject.getString("fld_program_name");
                                id = arrayObject.getString("fld_program_id");
                            } else if (!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0") &&
                                    !str_pId.equalsIgnoreCase("0") &&
                                    (temp_role == 1 || temp_role == 2)) {
                                name = arrayObject.getString("fld_program_name");
                                id = arrayObject.getString("fld_program_id");
                            } else if (str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") && !str_pId
                                    .equalsIgnoreCase("0") && temp_role == 0) {
                                name = arrayObject.getString("fld_program_name");
                                id = arrayObject.getString("fld_program_id");
                            }
                            // A missing "fld_count" or label key throws a JSONException, which the
                            // catch below turns into the error snackbar.
                            int observationCount = arrayObject.getInt("fld_count");
                            // The bar's x value is its list position i, so entry i lines up with
                            // xAxisValues.get(i) and idList.get(i).
                            count.add(new BarEntry(i, observationCount));
                            xAxisValues.add(name);
                            idList.add(id);
                        }

                        String[] xValues = new String[xAxisValues.size()];
                        for (int i = 0; i < xAxisValues.size(); i++) {
                            xValues[i] = xAxisValues.get(i);
                        }

                        // An empty list draws nothing, but the loading dialog is still dismissed
                        // below.
                        if (count.size() > 0) {
                            setThreeLayerAuditCount(count, xAxisValues, idList);
                        }

                        Log.e(TAG, "loading dialog is finished");
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!",
                                Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!",
                            Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();

                Log.e("VolleyError", error.toString());
            }
        });

        // Each try waits up to 180000 ms (three minutes), and there is one retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is built on every call, and its cache is cleared after the request is added.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Requests work permit counts and draws two charts. One shows open, closed and rejected counts
     * per permit type. The other shows the total per permit type.
     */
    private void getWorkPermitGraphData(String currentStartDate, String currentEndDate) {
        try {
            Constants.convertDateFormat(currentStartDate, "yyyy-MM-dd", "dd-MM-yyyy");

        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(currentEndDate, "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This is the reverse of the audit call: here a business unit or project of "0" is sent as
        // an empty value. buId and projectId must not be null, or equalsIgnoreCase throws before
        // any request is sent.
        String bu_id, proj_id;
        if (buId.equalsIgnoreCase("0")) {
            bu_id = "";
        } else {
            bu_id = buId;
        }

        if (projectId.equalsIgnoreCase("0")) {
            proj_id = "";
        } else {
            proj_id = projectId;
        }

        // divId is sent unchanged, with no "0" or empty-string mapping.
        final String URL = BASE_URL + "getWorkPermitGraphsList?projectId=" + proj_id + "&buId="
                + bu_id + "&fromDate=" + currentStartDate + "&toDate=" + currentEndDate + "&empId=" +
                users.getEmployee_id() + "&role=" + role + "&divId=" + divId;
        Log.e(TAG, "workpermit url=" + URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    ArrayList<String> xAxisValues = new ArrayList<>();
                    ArrayList<String> idList = new ArrayList<>();

                    // This endpoint signals success through a "status" field of "success", not
                    // through respCode.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArr = jsonObject.getJSONArray("workPermitTypeOC");

                        int total_close, total_open, total_reject;

                        ArrayList<BarEntry> open = new ArrayList<>();
                        ArrayList<BarEntry> closed = new ArrayList<>();
                        ArrayList<BarEntry> reject = new ArrayList<>();

                        // The open, closed and rejected lists get one entry per row at the same
                        // index i, so the three bar sets and the labels stay aligned.
                        for (int i = 0; i < jsonArr.length(); i++) {

                            JSONObject arrayObject = jsonArr.getJSONObject(i);
                            String fld_abbreviation = arrayObject.getString("fld_abbreviation");
                            String fld_permit_type = arrayObject.getString("fld_permit_type");
                            String fld_permit_id = arrayObject.getString("fld_permit_id");
                            total_close = arrayObject.getInt("total_close");
                            total_open = arrayObject.getInt("total_open");
                            total_reject = arrayObject.getInt("total_reject");
                            open.add(new BarEntry(i, total_open));
                            reject.add(new BarEntry(i, total_reject));
                            closed.add(new BarEntry(i, total_close));
                            xAxisValues.add(fld_abbreviation);
                            idList.add(fld_permit_id);
                        }

                        // The three lists always have equal length, so checking open alone covers
                        // all of them.
                        if (open.size() > 0) {
                            setWorkPermitOC(open, closed, reject, xAxisValues, idList);
                        }

                        ArrayList<String> xValues = new ArrayList<String>();
                        // The totals come from a separate array with its own indexing, so its bars
                        // need not line up with the open and closed chart. If
                        // "workPermitTypeTotal" is missing, the exception lands in the catch after
                        // the first chart may already be drawn.
                        JSONArray jsonArr1 = jsonObject.getJSONArray("workPermitTypeTotal");
                        ArrayList<BarEntry> total = new ArrayList<>();
                        for (int i = 0; i < jsonArr1.length(); i++) {

                            JSONObject arrayObject = jsonArr1.getJSONObject(i);
                            String fld_permit_type = arrayObject.getString("fld_permit_type");
                            String fld_abbreviation = arrayObject.getString("fld_abbreviation");
                            xValues.add(fld_abbreviation);
                            int totalCount = arrayObject.getInt("total");
                            total.add(new BarEntry(i, totalCount));
                        }

                        String[] xAxisValues2 = new String[xValues.size()];
                        for (int i = 0; i < xValues.size(); i++) {
                            xAxisValues2[i] = xValues.get(i);
                        }

                        if (total.size() > 0) {
                            setWorkPermitTotal(total, xValues);
                        }

                        // The dialog is dismissed only after both charts have been handled. A
                        // failure in either one goes to the catch, which also dismisses it.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!",
                                Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching work permit data!",
                            Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();

                Log.e("VolleyError", error.toString());
            }
        });
        // The timeout and retry count are the same as in the audit request: 180000 ms and one
        // retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    
}
