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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObservationGraphFragment extends Fragment {
    private String TAG = getClass().getSimpleName();

    Context context;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    int role=0;
    Users users;
    DismissDialog dismissDialog=new DismissDialog();
    String BASE_URL;
    String buId="0",divId ="",projectId="0";


    /**
     * Loads observation graphs for the date range and draws the risk-rating, totals,
     * observation-type and hazard-type charts. It runs asynchronously, so the charts are updated
     * when the Volley response arrives on the main thread.
     */
    private void getGraphData(final String fromDate, final String toDate) {
        final String buIdAR,pID;
        // The value "0" means no business unit was chosen; it is sent as an empty parameter rather
        // than the literal 0, so the server treats the filter as absent.
        if(buId.equalsIgnoreCase("0")){
            buIdAR="";
        }
        else {
            buIdAR=buId;
        }
        // Same rule as for buId: "0" means no project filter and goes out as an empty value.
        if(projectId.equalsIgnoreCase("0")){
            pID="";
        }
        else {
            pID=projectId;
        }
        // Parameter values are concatenated without URL encoding, so dates or ids holding '&', '='
        // or spaces change the query. divId starts as "" and is sent as-is, with no "0" mapping.
        final String URL = BASE_URL + "getObservationGraphList?projectId=" + pID + "&buId=" + buIdAR + "&fromDate=" + fromDate + "&toDate=" + toDate+"&empId="+ users.getEmployee_id()+"&role="+role+"&divId="+divId;
        Log.e(TAG,"url="+URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    final JSONObject jsonObject = new JSONObject(response);
                    final ArrayList<BarEntry> yAxis = new ArrayList<>();
                    final ArrayList<BarEntry> yAxis1 = new ArrayList<>();
                    final ArrayList<BarEntry> yAxisOpen = new ArrayList<>();
                    final ArrayList<BarEntry> yAxisClosed = new ArrayList<>();
                    final ArrayList<BarEntry> yAxisDelayedOpen = new ArrayList<>();
                    final ArrayList<BarEntry> yAxisDelayedClosed = new ArrayList<>();
                    final ArrayList<BarEntry> yValsTotalOpenClosed = new ArrayList<>();
                    final ArrayList<String> xAxis = new ArrayList<>();
                    final ArrayList<String> arrStatus = new ArrayList<>();
                    arrStatus.add("Open");
                    arrStatus.add("Closed");
                    int totalOpen=0,totalClosed=0;
                    // Any status other than "success" skips all charts and shows "No activity
                    // found!". A missing "status" key throws and lands in the catch block instead.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        // getJSONArray throws if a section is missing, which aborts every later
                        // section and shows the fetch-error snackbar. Charts already drawn before
                        // the throw stay on screen.
                        JSONArray jsonArrayRiskRating = jsonObject.getJSONArray("riskRatingGraph");
                        for (int i = 0; i < jsonArrayRiskRating.length(); i++) {
                            JSONObject observationJsonObject = jsonArrayRiskRating.getJSONObject(i);
                            final String xValue = observationJsonObject.getString("level");
                            final int yValueClose = observationJsonObject.getInt("total_closed");
                            final int yValueOpen = observationJsonObject.getInt("total_open");
                            final int yValueDelayedClosed = observationJsonObject.getInt("total_timeoverrun_closed");
                            final int yValueDelayedOpen = observationJsonObject.getInt("total_timeoverrun_open");
                            // The totals include overrun items, so the open and closed totals
                            // equal the sums of the combined per-level bars, not of the on-time
                            // bars alone.
                            totalOpen +=yValueOpen+yValueDelayedOpen;
                            totalClosed +=yValueClose+yValueDelayedClosed;

                            // Each level's bar combines on-time and overrun counts, for example 3
                            // open plus 2 overrun open gives 5.0. The split series below keep the
                            // parts separate for the stacked view.
                            yAxis.add(new BarEntry(i, Float.valueOf((float) yValueOpen+yValueDelayedOpen)));
                            yAxis1.add(new BarEntry(i, Float.valueOf((float) yValueClose+yValueDelayedClosed)));
                            yAxisOpen.add(new BarEntry(i, Float.valueOf((float) yValueOpen)));
                            yAxisClosed.add(new BarEntry(i, Float.valueOf((float) yValueClose)));
                            yAxisDelayedOpen.add(new BarEntry(i, Float.valueOf((float) yValueDelayedOpen)));
                            yAxisDelayedClosed.add(new BarEntry(i, Float.valueOf((float) yValueDelayedClosed)));

                            xAxis.add(xValue);
                        }
                        // Overall totals: index 0 = open, index 1 = closed
                        yValsTotalOpenClosed.add(new BarEntry(0, Float.valueOf((float) totalOpen)));
                        yValsTotalOpenClosed.add(new BarEntry(1, Float.valueOf((float) totalClosed)));

                        // The check is on yAxisOpen, but every per-level list gets one entry per
                        // array element, so any of them would give the same result. When the array
                        // is empty, neither the risk chart nor the totals chart is drawn, even
                        // though the totals entries exist with zeros.
                        if (yAxisOpen.size()>0) {
                            Log.e(TAG,"Called One");
                            // yAxisOpen and yAxisClosed are filled but never passed on. The risk
                            // chart receives the combined series plus the two overrun series.
                            setRiskRating(yAxis, yAxis1,yAxisDelayedOpen,yAxisDelayedClosed,xAxis);
                            setTotalOpenClosed(yValsTotalOpenClosed,arrStatus);


                        }

                    /*
                    *******************OBSERVATION TYPE START************************************
                    * */
                        final ArrayList<String> arr = new ArrayList<>();
                        final JSONArray jsonArrayOfObservationByType = jsonObject.getJSONArray("observationTypeGraph");
                        final ArrayList<BarEntry> yValsObservationByType = new ArrayList<>();
                        for (int i = 0; i < jsonArrayOfObservationByType.length(); i++) {
                            final JSONObject observationJsonObject = jsonArrayOfObservationByType.getJSONObject(i);
                            final String xValue = observationJsonObject.getString("fld_Observation_type");
                            String abr = "";
                            // A null abbreviation is shown as an empty label, so the label list
                            // stays the same length as the bar list.
                            if (!observationJsonObject.isNull("fld_abbreviation")) {
                                abr = observationJsonObject.getString("fld_abbreviation");
                            }
                            arr.add(abr);
                            final int yValue = observationJsonObject.getInt("total_no");
                            yValsObservationByType.add(new BarEntry(i, Float.valueOf((float) yValue)));
                        }
                        // This array copy of the labels is built but not used. The chart receives
                        // the list itself.
                        final String[] xAxisValue = new String[arr.size()];
                        for (int s = 0; s < arr.size(); s++) {
                            xAxisValue[s] = arr.get(s);
                        }

                        if (yValsObservationByType.size()>0) {
                            setObservationType(yValsObservationByType,arr);
                        }
                    /*
                    *******************OBSERVATION TYPE END************************************
                    * */


                    /*
                    *******************HAZARD TYPE START************************************
                    * */
                        final ArrayList<String> arr1 = new ArrayList<>();
                        final ArrayList<BarEntry> yValsHazardType = new ArrayList<>();
                        final JSONArray jsonArrayHazardType = jsonObject.getJSONArray("hazardTypeGraph");
                        for (int i = 0; i < jsonArrayHazardType.length(); i++) {
                            final JSONObject observationJsonObjectHazard = jsonArrayHazardType.getJSONObject(i);
                            final String xValue = observationJsonObjectHazard.getString("fld_hazard_type");
                            // Unlike the observation-type section, a null abbreviation here is not
                            // guarded. A missing key throws, while a JSON null comes back as a
                            // string.
                            final String abr = observationJsonObjectHazard.getString("fld_abbreviation");
                            arr1.add(abr);
                            final int yValue = observationJsonObjectHazard.getInt("total_no");
                            yValsHazardType.add(new BarEntry(i, Float.valueOf((float) yValue)));
                        }
                        final String[] xAxisValue1 = new String[arr1.size()];
                        for (int s = 0; s < arr1.size(); s++) {
                            xAxisValue1[s] = arr1.get(s);
                        }
                        if (yValsHazardType.size()>0) {
                            setHazardType(yValsHazardType,arr1);
                        }
                    /*
                    *******************HAZARD TYPE END************************************
                    * */

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        // The RETRY action has an empty handler. Tapping it only closes the
                        // snackbar and does not reload anything.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        int textcolor = ContextCompat.getColor(context, R.color.textWhite);
                        snackbar.setActionTextColor(textcolor);
                        snackbar.show();
                    }
                } catch (final Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching observation data!", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    int textcolor = ContextCompat.getColor(context, R.color.textWhite);
                    snackbar.setActionTextColor(textcolor);
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                int textcolor = ContextCompat.getColor(context, R.color.textWhite);
                snackbar.setActionTextColor(textcolor);
                snackbar.show();
                Log.e("VolleyError", volleyError.toString());
            }
        });
        // Three-minute socket timeout per attempt, with Volley's default retry count and backoff
        // multiplier; the graph queries can be slow to return, and a shorter timeout would surface
        // as the generic "An error occurred!" snackbar.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A fresh RequestQueue is built on every call, so each load starts its own queue and
        // Volley worker threads instead of sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        // The cache is cleared right after enqueueing so the next call cannot be answered from a
        // cached copy of this URL and always goes back to the server for current counts.
        requestQueue.getCache().clear();
    }

    /**
     * Loads the incident graphs for the date range: cause of incident, incident type, injury type
     * and body part. It uses the same filter mapping, error handling and request setup as
     * getGraphData.
     */
    private void getGraphDataForIncident(final String fromDate, final String toDate) {

        final String buIdAR,pID;
        if(buId.equalsIgnoreCase("0")){
            buIdAR="";
        }
        else {
            buIdAR=buId;
        }
        if(projectId.equalsIgnoreCase("0")){
            pID="";
        }
        else {
            pID=projectId;
        }
        final String URL = BASE_URL + "Incident_Investigation_Analytical_GraphList?projectId=" + pID + "&fromDate=" + fromDate + "&toDate=" + toDate + "&buId=" + buIdAR+"&empId="+ users.getEmployee_id()+"&role="+role+"&divId="+divId;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    final JSONObject jsonObject = new JSONObject(response);
                    final ArrayList<String> arrEmployee = new ArrayList<>();
                    final ArrayList<String> arrStatus = new ArrayList<>();
                    final ArrayList<BarEntry> yAxisHierarchyActionPlanByPerson = new ArrayList<>();

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                    /*
                    *******************CAUSE OF INCIDENT START************************************
                    * */
                        final ArrayList<BarEntry> yAxis = new ArrayList<>();
                        final ArrayList<String> xAxis = new ArrayList<>();
                        final JSONArray jsonArray = jsonObject.getJSONArray("tbl_cause_of_incident_master");
                        final ArrayList<BarEntry> yAxis5 = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject observationJsonObject = jsonArray.getJSONObject(i);
                            final String xValue = observationJsonObject.getString("fld_cause_of_incident");
                            // Counts are read as strings and parsed with Float.valueOf, so a
                            // numeric JSON value also works. A non-numeric or empty string throws
                            // NumberFormatException and the whole response goes to the error path.
                            final Float yValue = Float.valueOf(observationJsonObject.getString("count"));
                            yAxis.add(new BarEntry(i, Float.valueOf((float) yValue)));
                            // yAxis5 holds the same values as yAxis and is not passed anywhere.
                            yAxis5.add(new BarEntry(i, yValue.floatValue()));
                            xAxis.add(xValue);
                        }
                        final String[] xAxisValue1 = new String[xAxis.size()];
                        for (int cc = 0; cc < xAxis.size(); cc++) {
                            xAxisValue1[cc] = xAxis.get(cc);
                        }

                        if (yAxis.size()>0) {
                            setCauseOfIncident(yAxis,xAxis);
                        }
                    /*
                    *******************CAUSE OF INCIDENT END************************************
                    * */


                    /*
                    *******************EHS INCIDENT INVESTIGATION START************************************
                    * */
                        ArrayList<String> arrIncidentTypeName = new ArrayList<>();
                        ArrayList<String> arrIncidentTypeId = new ArrayList<>();
                        final ArrayList<BarEntry> yAxisIncidentType = new ArrayList<>();
                        final JSONArray jsonIncidentArray = jsonObject.getJSONArray("tbl_ehs_incident_investigation");
                        for (int i = 0; i < jsonIncidentArray.length(); i++) {
                            final JSONObject observationJsonObject = jsonIncidentArray.getJSONObject(i);
                            final String xValue = observationJsonObject.getString("fld_incident_type_nm");
                            // The type ids are kept in a list parallel to the names, so index i of
                            // both lists and of the bars refers to the same incident type.
                            // setIncidentType depends on that alignment.
                            final String incidentTypeId = observationJsonObject.getString("fld_incident_type_id");
                            arrIncidentTypeName.add(xValue);
                            arrIncidentTypeId.add(incidentTypeId);
                            final Float yValue = Float.valueOf(observationJsonObject.getString("count"));
                            yAxisIncidentType.add(new BarEntry(i, Float.valueOf((float) yValue)));
                        }
                        String[] xAxisIncidentTypeNameValue = new String[arrIncidentTypeName.size()];
                        for (int cc = 0; cc < arrIncidentTypeName.size(); cc++) {
                            xAxisIncidentTypeNameValue[cc] = arrIncidentTypeName.get(cc);
                        }

                        if (yAxisIncidentType.size()>0) {
                            setIncidentType(yAxisIncidentType,arrIncidentTypeName,arrIncidentTypeId);
                        }
                    /*
                    *******************EHS INCIDENT INVESTIGATION END************************************
                    * */


                    /*
                    *******************TYPE OF INJURY START************************************
                    * */
                        final ArrayList<String> xAxis4 = new ArrayList<>();
                        final ArrayList<BarEntry> yAxis4 = new ArrayList<>();
                        final JSONArray jsonArray4 = jsonObject.getJSONArray("tbl_type_of_injury_master");
                        for (int i = 0; i < jsonArray4.length(); i++) {
                            final JSONObject observationJsonObject = jsonArray4.getJSONObject(i);
                            final String xValue = observationJsonObject.getString("fld_type_of_injury");
                            String abbrivation = "";
                            // The abbreviation is read but not used. The injury chart is labelled
                            // with the full fld_type_of_injury names.
                            if (observationJsonObject.has("fld_abr")) {
                                abbrivation = observationJsonObject.getString("fld_abr");
                            }
                            xAxis4.add(xValue);
                            final Float yValue = Float.valueOf(observationJsonObject.getString("count"));
                            yAxis4.add(new BarEntry(i, Float.valueOf((float) yValue)));
                        }
                        final String[] xAxisValue4 = new String[xAxis4.size()];
                        for (int cc = 0; cc < xAxis4.size(); cc++) {
                            xAxisValue4[cc] = xAxis4.get(cc);
                        }
                        if (yAxis4.size()>0) {
                            mpgraphforInjuryType(yAxis4,xAxis4);
                        }
                    /*
                    *******************TYPE OF INJURY END************************************
                    * */

                    /*
                    *******************BODY PART INJURY START************************************
                    * */
                        final ArrayList<String> arrBodyPart = new ArrayList<>();
                        final ArrayList<BarEntry> yAxisBodyPart = new ArrayList<>();
                        final JSONArray jsonArrayBodyPart = jsonObject.getJSONArray("tbl_body_part_injury_master");
                        // Sized from the JSON array, so its length equals the entry count and the
                        // check below behaves like the size checks in the other sections.
                        final Number[] betat_indicatorsCountBodyPart = new Number[jsonArrayBodyPart.length()];
                        for (int i = 0; i < jsonArrayBodyPart.length(); i++) {
                            final JSONObject observationJsonObject = jsonArrayBodyPart.getJSONObject(i);
                            final String xValue = observationJsonObject.getString("fld_body_part");
                            String abbrivation = "";
                            if (observationJsonObject.has("fld_abr")) {
                                abbrivation = observationJsonObject.getString("fld_abr");
                            }
                            arrBodyPart.add(xValue);
                            final Float yValue = Float.valueOf(observationJsonObject.getString("count"));
                            yAxisBodyPart.add(new BarEntry(i, Float.valueOf((float) yValue)));
                            // Assigning a Float into the Number[] auto-fits because Float is a
                            // Number. This array is used only for the emptiness check.
                            betat_indicatorsCountBodyPart[i] = yValue;
                        }
                        final String[] xAxisValueBodyPart = new String[arrBodyPart.size()];
                        for (int cc = 0; cc < arrBodyPart.size(); cc++) {
                            xAxisValueBodyPart[cc] = arrBodyPart.get(cc);
                        }
                        if (betat_indicatorsCountBodyPart.length>0) {
                            mpgraphforBodyPartInjuryType(yAxisBodyPart,arrBodyPart);
                        }
                    /*
                    *******************BODY PART INJURY END************************************
                    * */
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        int textcolor = ContextCompat.getColor(context, R.color.textWhite);
                        snackbar.setActionTextColor(textcolor);
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching incident data!", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    int textcolor = ContextCompat.getColor(context, R.color.textWhite);
                    snackbar.setActionTextColor(textcolor);
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                int textcolor = ContextCompat.getColor(context, R.color.textWhite);
                snackbar.setActionTextColor(textcolor);
                snackbar.show();
                Log.e("VolleyError", volleyError.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
}
