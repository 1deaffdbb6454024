package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.aminography.primedatepicker.picker.PrimeDatePicker;
import com.aminography.primedatepicker.picker.theme.LightThemeFactory;
import com.aminography.primedatepicker.picker.theme.base.ThemeFactory;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObservationGraphFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();

        // The date picker is looked up by its tag because the fragment manager may recreate it on
        // its own, for example after a configuration change. That leaves this fragment's
        // datePicker field null, so the callback has to be attached again here.
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentByTag("PrimeDatePickerBottomSheet");
        if (fragment != null) {
            datePicker = (PrimeDatePicker) fragment;
            datePicker.setDayPickCallback(rangeDaysPickCallback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Detach the callback while paused so a day pick is not delivered to a fragment that is
        // not in the foreground. onResume attaches it again.
        if (datePicker != null) {
            datePicker.setDayPickCallback(null);
        }
    }

    /**
     * Returns a light theme that differs only in its typeface. The typeface path is passed through
     * unchanged.
     */
    private ThemeFactory getDefaultTheme(final String typeface) {
        return new LightThemeFactory() {
            @Override
            public String getTypefacePath() {
                return typeface;
            }

        };
    }

    /**
     * Turns text in the "EEEE, dd MMMM yyyy" pattern (full weekday, two-digit day, full month
     * name, four-digit year) into "dd-MM-yyyy". Both formatters use the default locale, so the
     * weekday and month names must be written in that locale's language.
     */
    private String changeDateFormat(String date_str){
        Date date = null;
        SimpleDateFormat theDate = new SimpleDateFormat("EEEE, dd MMMM yyyy");
        try {
            date = theDate.parse(date_str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //To convert
        SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy");
        String dateNewFormat = newFormat.format(date);
        System.out.println(dateNewFormat);
        return dateNewFormat;
    }

    /**
     * Same parsing as changeDateFormat, but the output pattern is "yyyy-MM-dd", which is the shape
     * sent in the fromDate/toDate query parameters.
     */
    private String changeDateFormatToYYYYMMDD(String date_str){
        Date date = null;
        SimpleDateFormat theDate = new SimpleDateFormat("EEEE, dd MMMM yyyy");
        try {
            date = theDate.parse(date_str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //To convert
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateNewFormat = newFormat.format(date);
        System.out.println(dateNewFormat);
        return dateNewFormat;
    }

    /**
     * Looks for the current project in projectList by id, ignoring case. Returns the first
     * matching index, or 1 when no project matches.
     */
    private int getPosition() {
        int index = 1;
        for (int i = 0; i < projectList.size(); i++) {
            Projects projects = projectList.get(i);
            // this.projects and projectList must both be set before this runs, because each loop
            // pass reads this.projects.
            if(this.projects.getProjectId().equalsIgnoreCase(projects.getProjectId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * First of two chained requests. This one loads counts per inspection type. Only on a
     * successful status does it start getInspectionChecklistData, and that request is the one that
     * dismisses the loading dialog on success.
     */
    private void getInspectionData(String from_date, String to_date) {
        try {
            Constants.convertDateFormat(from_date, "yyyy-MM-dd",
                    "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(to_date, "yyyy-MM-dd",
                    "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A blank or null id is sent as "0" so that every query parameter always has a value. The
        // str_* fields are rebuilt on each call from buId, projectId and divId.
        str_bu_id  = buId;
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
        // from_date and to_date go into the URL as they were passed in.
        final String URL = BASE_URL + "getChecklistChart?programid="+str_pId+"&buId="+str_bu_id+"&fromDate="+from_date+"&toDate="+to_date+"&empid="+users.getEmployee_id()+"&role="+role+"&divId="+str_divId;
        Log.e(TAG, "inspection_url="+URL);
        // Loading data
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            // Parsing json object response
                            JSONObject jo = new JSONObject(response);
                            String resp_status = "";
                            ArrayList<BarEntry> graphList = new ArrayList<>();
                            ArrayList<String> arrSiteLead = new ArrayList<>();
                            ArrayList<String> arrInspectionId = new ArrayList<>();

                            resp_status = jo.getString("status");
                            // The status is compared without regard to case. Any value other than
                            // "success" is treated as "no data", not as an error.
                            if (resp_status.equalsIgnoreCase("success")) {
                                // Getting JSON Array node
                                JSONArray spotlights = jo.getJSONArray("checklistChart");
                                // looping through All Chart
                                for (int i = 0; i < spotlights.length(); i++) {
                                    JSONObject c = spotlights.getJSONObject(i);
                                    String siteLeadName = c.getString("typeName");
                                    String type_id = c.getString("typeID");
                                    int Approved = c.getInt("checklistCount");
                                    // The x value is the index in the response array. This keeps
                                    // each bar aligned with the label and id stored at the same
                                    // index in arrSiteLead and arrInspectionId.
                                    graphList.add(new BarEntry(Float.valueOf(i), Float.valueOf(Approved)));
                                    arrSiteLead.add(siteLeadName);
                                    arrInspectionId.add(type_id);
                                }
                                String[] labelArr = new String[arrSiteLead.size()];
                                for (int i = 0; i < arrSiteLead.size(); i++) {
                                    labelArr[i] = arrSiteLead.get(i);
                                }

                                // An empty chart array leaves the chart as it was, but the second
                                // request still runs.
                                if (graphList.size() > 0){
                                    setInspectionTypeCount(graphList, arrSiteLead,arrInspectionId);
                                }
                                // The loading dialog stays open here. It is closed when the
                                // checklist request finishes or fails.
                                getInspectionChecklistData(from_date,to_date);

                            } else {
                                // Every path that ends this request chain without starting the
                                // next request dismisses the dialog itself.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout,"No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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

        // Each attempt may take up to 180000 ms (three minutes) before it times out. Volley's
        // default retry count and backoff multiplier still apply on top of that.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is created for every call. The cache is cleared right after the
        // request is added, so stored responses are dropped and not reused on later loads.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        Cache cache = queue.getCache();
        cache.clear();
    }

    /**
     * Second step of the inspection chain. It uses the same id defaults and date arguments as
     * getInspectionData, but reads the "checklistCountChart" array keyed by "checklistName".
     */
    private void getInspectionChecklistData(String from_date, String to_date) {
        try {
            Constants.convertDateFormat(from_date, "yyyy-MM-dd",
                    "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(to_date, "yyyy-MM-dd",
                    "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        str_bu_id  = buId;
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
        // The parameters are the same as the first request, only in a different order. The server
        // reads them by name, so the order does not matter.
        final String URL = BASE_URL + "getChecklistCountChart?programid="+str_pId+"&buId="+str_bu_id+"&fromDate="+from_date+"&toDate="+to_date+"&role="+role+"&empid="+users.getEmployee_id()+"&divId="+str_divId;
        Log.e(TAG, "inspection_url="+URL);
        // Loading data
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            // Parsing json object response
                            JSONObject jo = new JSONObject(response);
                            String resp_status = "";
                            ArrayList<BarEntry> graphList = new ArrayList<>();
                            ArrayList<String> arrSiteLead = new ArrayList<>();

                            resp_status = jo.getString("status");
                            if (resp_status.equalsIgnoreCase("success")) {
                                // Getting JSON Array node
                                JSONArray spotlights = jo.getJSONArray("checklistCountChart");
                                // looping through All Chart
                                for (int i = 0; i < spotlights.length(); i++) {
                                    JSONObject c = spotlights.getJSONObject(i);
                                    String siteLeadName = c.getString("checklistName");
                                    int Approved = c.getInt("checklistCount");
                                    // Bars are indexed by their position in the response, matching
                                    // the order of arrSiteLead.
                                    graphList.add(new BarEntry(Float.valueOf(i), Float.valueOf(Approved)));
                                    arrSiteLead.add(siteLeadName);
                                }
                                String[] labelArr = new String[arrSiteLead.size()];
                                for (int i = 0; i < arrSiteLead.size(); i++) {
                                    labelArr[i] = arrSiteLead.get(i);
                                }

                                if (graphList.size() > 0){
                                    setChecklistTypeCount(graphList,arrSiteLead);
                                }

                                Log.e(TAG, "loading dialog is finished");
                                // The dialog is dismissed only if one exists. This is the normal
                                // end of the loading state for the inspection chain.
                                if (loadingDialog != null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout,"No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        Cache cache = queue.getCache();
        cache.clear();
    }

    /**
     * Loads monthly plan counts for sel_year. The from_date and to_date arguments do not appear in
     * this request.
     */
    private void getSystemAuditPlanMonthWiseData(String from_date, String to_date) {
        temp_role = role;
        // Role 1 is sent as 0 to this endpoint. Every other role is sent unchanged. The role field
        // itself is not modified.
        if (temp_role == 1){
            temp_role = 0;
        }

        str_bu_id  = buId;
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
        // This endpoint uses different parameter names from the inspection requests (segId for the
        // business unit, pId for the project, empId). It filters by year instead of by a date
        // range.
        final String URL = BASE_URL + "getPlanSystemAuditMonthWise?divId="+str_divId+"&segId="+str_bu_id+"&pId="+str_pId+"&year="+sel_year+"&role="+temp_role+"&empId="+users.getEmployee_id();
        Log.e(TAG, "inspection_url="+URL);
        // Loading data
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            // Parsing json object response
                            JSONObject jo = new JSONObject(response);
                            String resp_status = "";
                            ArrayList<BarEntry> graphList = new ArrayList<>();
                            ArrayList<String> arrSiteLead = new ArrayList<>();
                            ArrayList<String> arrMonthNo = new ArrayList<>();

                            // Success here is signalled by respCode "200" instead of a "status"
                            // field. The value is read as a string, so a numeric code in the JSON
                            // is compared as its text form.
                            resp_status = jo.getString("respCode");
                            if (resp_status.equalsIgnoreCase("200")) {
                                // Getting JSON Array node
                                JSONArray spotlights = jo.getJSONArray("data");
                                // looping through All Chart
                                for (int i = 0; i < spotlights.length(); i++) {
                                    JSONObject c = spotlights.getJSONObject(i);
                                    String siteLeadName = c.getString("fld_month_name");
                                    // Month numbers are kept as strings, in the same order as the
                                    // month names and bars, so that a tapped bar can be mapped
                                    // back to its month.
                                    String monthNo = c.getString("fld_month_no");
                                    int Approved = c.getInt("fld_count");
                                    graphList.add(new BarEntry(Float.valueOf(i), Float.valueOf(Approved)));
                                    arrSiteLead.add(siteLeadName);
                                    arrMonthNo.add(monthNo);
                                }
                                String[] labelArr = new String[arrSiteLead.size()];
                                for (int i = 0; i < arrSiteLead.size(); i++) {
                                    labelArr[i] = arrSiteLead.get(i);
                                }

                                if (graphList.size() > 0){
                                    setSysAuditCount(graphList,arrSiteLead,arrMonthNo);
                                }

                                // This request stands alone, so it closes the loading dialog
                                // itself once it succeeds.
                                Log.e(TAG, "loading dialog is finished");
                                if (loadingDialog != null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout,"No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        Cache cache = queue.getCache();
        cache.clear();
    }

    /**
     * Holds the role value actually sent for the monthly audit request. It is rewritten on each
     * call.
     */
    int temp_role = 0;
    String sel_year = "";
    /**
     * Values sent in the last request URL. They are derived from buId, projectId and divId, with
     * blank values replaced by "0".
     */
    String str_bu_id = "", str_pId = "", str_divId = "";
    private String TAG = this.getClass().getSimpleName();
    CoordinatorLayout baseLayout;
    Context context;
    /**
     * divId starts empty while the other ids start at "0". The requests send "0" for all three
     * when they are blank.
     */
    String buId = "0", divId = "", projectId = "0";
    int role = 0;
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    private PrimeDatePicker datePicker = null;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
}
