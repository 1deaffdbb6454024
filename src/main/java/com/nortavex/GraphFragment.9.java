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

public class GraphFragment extends Fragment {
    private String TAG = this.getClass().getSimpleName();
    Context context;
    CoordinatorLayout baseLayout;
    Users users;
    Dialog loadingDialog;
    String buId = "0", divId = "", projectId = "0";
    int role = 0;

    String BASE_URL;

    DismissDialog dismissDialog = new DismissDialog();

    /**
     * Fetches the observation graphs for one date range, then chains into the incident graphs only
     * once this request has parsed fully. Each failure path dismisses the loading dialog itself,
     * since only the last request in the chain would otherwise close it.
     */
    private void getGraphData(String from_date, String to_date) {
	// "0" means no filter and is sent as an empty value
	String buIdParam = buId;
	if(buIdParam.equalsIgnoreCase("0")){
		buIdParam = "";
	}
	String projectIdParam = projectId;
	if(projectIdParam.equalsIgnoreCase("0")){
		projectIdParam = "";
	}
        // Dates and ids are concatenated without URL encoding, so values holding '&', spaces or
        // '=' would change the query. divId has no "0" mapping and is sent exactly as stored,
        // empty by default.
        final String URL = BASE_URL + "getObservationGraphList?projectId="+projectIdParam+"&buId="+buIdParam+"&fromDate="+from_date+"&toDate="+to_date+"&empId="+users.getEmployee_id()+"&role="+role+"&divId="+divId;
        Log.e(TAG, "url="+URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    ArrayList<String> arrBU = new ArrayList<>();
                    ArrayList<String> arrSiteLead = new ArrayList<>();

                    ArrayList<BarEntry> TotalOpen = new ArrayList<>();
                    ArrayList<BarEntry> TotalCrosed = new ArrayList<>();

                    ArrayList<String> arrStatus = new ArrayList<>();
                    arrStatus.add("Open");
                    arrStatus.add("Closed");
                    if(obj.getString("status").equalsIgnoreCase("success")){

                        try {

                            // Each entry's index j becomes the x position of its bar, so every
                            // series built in this loop shares the same x values and lines up with
                            // arrSiteLead by position.
                            JSONArray jsonArraye = obj.getJSONArray("riskRatingGraph");
                            ArrayList<BarEntry> totalcolors = new ArrayList<>();
                            ArrayList<BarEntry> totalclosed = new ArrayList<>();
                            ArrayList<BarEntry> OpenTOGraph = new ArrayList<>();
			    ArrayList<BarEntry> ClosedTOGraph = new ArrayList<>();
                            ArrayList<BarEntry> totalOpenClosed = new ArrayList<>();
                            // Running totals across all levels for the Open/Closed summary chart.
                            // For example, levels with (open 3, overrun open 1) and (open 2,
                            // overrun open 0) give OPENTOTL = 6.
                            int OPENTOTL = 0,CLOSEDTOTAL =0; 
			    for(int j=0;j<jsonArraye.length();j++){
                                JSONObject objects = jsonArraye.getJSONObject(j);
                                String level = objects.getString("level");
                                int tclosed = objects.getInt("total_closed");
                                int topen = objects.getInt("total_open");
				int closedTO = objects.getInt("total_timeoverrun_closed");
                                int openTO = objects.getInt("total_timeoverrun_open");
				// Overrun counts are added on top of the plain counts, so the totals count both
				// kinds of item.
				OPENTOTL = OPENTOTL + topen + openTO;
				CLOSEDTOTAL = CLOSEDTOTAL + tclosed + closedTO; 
				
                                // Combined closed and overrun-closed per level; totalcolors holds
                                // the matching combined open count despite its name.
                                totalclosed.add(new BarEntry(Float.valueOf(j), Float.valueOf((tclosed+closedTO))));
                                totalcolors.add(new BarEntry(Float.valueOf(j), Float.valueOf((topen+openTO))));
				
				TotalCrosed.add(new BarEntry(Float.valueOf(j), Float.valueOf(tclosed)));
                                TotalOpen.add(new BarEntry(Float.valueOf(j), Float.valueOf(topen)));
                                OpenTOGraph.add(new BarEntry(Float.valueOf(j), Float.valueOf(openTO)));
                                ClosedTOGraph.add(new BarEntry(Float.valueOf(j), Float.valueOf(closedTO)));		    
				
                                arrSiteLead.add(level);
                            }

                            // The summary chart uses fixed x positions 0 and 1, matching the
                            // "Open" and "Closed" order in arrStatus.
                            totalOpenClosed.add(new BarEntry(Float.valueOf(0), Float.valueOf(OPENTOTL)));
                            totalOpenClosed.add(new BarEntry(Float.valueOf(1), Float.valueOf(CLOSEDTOTAL)));
                            // An empty riskRatingGraph array skips both charts, including the
                            // summary chart, even though its totals would simply be zero.
                            if (TotalCrosed.size() > 0)
                            {
                                Log.e(TAG, "Called One");
                                setRiskRating(totalcolors,totalclosed, OpenTOGraph, ClosedTOGraph,arrSiteLead);
				setTotalOpenClosed(totalOpenClosed,arrStatus);
                            }

		// arrBU is reused as the label list for each chart in turn. It gets a fresh list before
		// each use rather than being cleared, because the previous chart was handed the old list.
		arrBU = new ArrayList<>();
                            JSONArray jsonArrayee = obj.getJSONArray("observationTypeGraph");
                            ArrayList<BarEntry> totalObservationType = new ArrayList<>();
                            for(int k=0;k<jsonArrayee.length();k++){

                                JSONObject objects = jsonArrayee.getJSONObject(k);

                                String fld_Observation_type = objects.getString("fld_Observation_type");
                                String abbre = ""; 
				// A missing or JSON-null abbreviation becomes an empty label, so the label list
				// keeps the same length as the bar list.
				if(!objects.isNull("fld_abbreviation")){
				abbre = objects.getString("fld_abbreviation");
				}
				arrBU.add(abbre); 
				int tclosed = objects.getInt("total_no");
                                totalObservationType.add(new BarEntry(Float.valueOf(k), Float.valueOf(tclosed)));

                            }
			// tmp is filled but never read; the chart receives arrBU directly.
			String[] tmp = new String[arrBU.size()];
                              for(int f=0; f < arrBU.size(); f++) {
                                tmp[f] = arrBU.get(f);
                               }
			 if(totalObservationType.size()>0)
		setObservationType(totalObservationType,arrBU);
                            arrBU = new ArrayList<>();

                            ArrayList<BarEntry> totalHazardType = new ArrayList<>();
                            JSONArray hazardArrayJson = obj.getJSONArray("hazardTypeGraph");
                                for (int m = 0; m < hazardArrayJson.length(); m++) {
                                    JSONObject object = hazardArrayJson.getJSONObject(m);
                                    String hazard_type = object.getString("fld_hazard_type");
                                    // Unlike the observation-type loop, a missing abbreviation
                                    // here throws, which fails the whole parse and shows the error
                                    // snackbar.
                                    String abrr = object.getString("fld_abbreviation");
				arrBU.add(abrr);
                                    int ttt = object.getInt("total_no");
                                    totalHazardType.add(new BarEntry(Float.valueOf(m), Float.valueOf(ttt)));

                            }
			    String[] tmp1 = new String[arrBU.size()];
                              for(int f=0; f < arrBU.size(); f++) {
                                tmp1[f] = arrBU.get(f);
                               }
			 if(totalHazardType.size()>0)	
		setHazardType(totalHazardType,arrBU);	

                            // The incident request starts only after every observation chart is
                            // set. Any exception before this line stops the chain.
                            getGraphDataForIncident(from_date,to_date);


                        } catch (Exception e) {

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching observation data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            // The RETRY action has an empty handler, so tapping it only dismisses
                            // the snackbar.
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
		    else{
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
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching observation data!", Snackbar.LENGTH_SHORT);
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

        // Gives a 3-minute timeout, 1 retry and a backoff multiplier of 1, so the second attempt
        // also waits up to 3 minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1));
        // A new request queue is created on every call instead of being shared.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        // Clears the cache right after queuing. This does not stop the request that was just added
        // from using the cache.
        requestQueue.getCache().clear();

    }
	/**
	 * Second step of the chain. It is called only from a successful observation parse and, on
	 * success, starts the work-permit request.
	 */
	private void getGraphDataForIncident(String fromdate, String todate){
   // "0" means no filter and is sent as an empty value
   String buIdParam = buId;
   if(buIdParam.equalsIgnoreCase("0")){
                buIdParam ="";
    }
    String projectIdParam = projectId;
    if(projectIdParam.equalsIgnoreCase("0")){
                projectIdParam = "";
    }

		// The parameter order differs from the observation URL, but the same filter values are
		// sent.
		final String URL = BASE_URL + "Incident_Investigation_Analytical_GraphList?projectId="+projectIdParam+"&fromDate="+fromdate+"&toDate="+todate+"&buId="+buIdParam+"&empId="+users.getEmployee_id()+"&role="+role+"&divId="+divId;

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    ArrayList<String>arrSiteLead = new ArrayList<>();
                    ArrayList<BarEntry> modifiedResponse = new ArrayList<>();
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        ArrayList<String> arrCause = new ArrayList<>();
                        JSONArray causeGraph = obj.getJSONArray("tbl_cause_of_incident_master");
                        ArrayList<BarEntry> causeOfIncidentList = new ArrayList<>();
                        for (int i = 0; i < causeGraph.length(); i++) {
                            JSONObject obj1 = causeGraph.getJSONObject(i);
                            arrCause.add(obj1.getString("fld_cause_of_incident"));
                            // Counts arrive as strings and are parsed with Float.valueOf. A
                            // non-numeric value throws and falls into the outer catch.
                            float count = Float.valueOf(obj1.getString("count"));
                            causeOfIncidentList.add(new BarEntry(Float.valueOf(i), Float.valueOf(count)));
                            // modifiedResponse is filled but never read.
                            modifiedResponse.add(new BarEntry(i, count));

                        }

			String[] mp = new String[arrCause.size()];
                              for(int f=0; f < arrCause.size(); f++) {
                                mp[f] = arrCause.get(f);
                               }
			
                        if(causeOfIncidentList.size()>0)
			setCauseOfIncident(causeOfIncidentList, arrCause);

                        arrCause = new ArrayList<>();
                        JSONArray graph = obj.getJSONArray("tbl_ehs_incident_investigation");
                        ArrayList<BarEntry> totalNumberIncident = new ArrayList<>();
                        // Incident type ids are kept in the same order as the names so the chart
                        // can map each bar back to its id.
                        ArrayList<String> arrIncidentTypeId = new ArrayList<>();
                        for (int j = 0; j < graph.length(); j++) {
                            JSONObject obj1 = graph.getJSONObject(j);
                            String name = obj1.getString("fld_incident_type_nm");
                            String id = obj1.getString("fld_incident_type_id");
                            arrSiteLead.add(name);
                            arrIncidentTypeId.add(id);
                            float count =  Float.valueOf(obj1.getString("count"));
                            totalNumberIncident.add(new BarEntry(Float.valueOf(j), Float.valueOf(count)));

                        }
                         String[] mps = new String[arrSiteLead.size()];
                              for(int f=0; f < arrSiteLead.size(); f++) {
                                mps[f] = arrSiteLead.get(f);
                               }
                        if(totalNumberIncident.size()>0)
			 setIncidentType(totalNumberIncident,arrSiteLead, arrIncidentTypeId);
                       ArrayList<BarEntry> typeofInjury = new ArrayList<>();
                        JSONArray array = obj.getJSONArray("tbl_type_of_injury_master");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            String typeInjury = object.getString("fld_type_of_injury");
                            String abr = "";
                            // abr is read when present but never used; the injury chart is
                            // labelled with the full injury type name.
                            if(object.has("fld_abr")){

                                abr = object.getString("fld_abr");

                            }
                            // arrCause was replaced with a fresh list above, so injury labels do
                            // not mix with cause labels.
                            arrCause.add(typeInjury);
                            float countInjuryType = Float.valueOf(object.getString("count"));
                            typeofInjury.add(new BarEntry(Float.valueOf(i), Float.valueOf(countInjuryType)));
                        }
			String[] mt = new String[arrCause.size()];
                              for(int f=0; f < arrCause.size(); f++) {
                                mt[f] = arrCause.get(f);
                               }
                        if(typeofInjury.size()>0)
		mpgraphforInjuryType(typeofInjury,arrCause);

                        arrCause = new ArrayList<>();
                        ArrayList<BarEntry> bodyPartsJson = new ArrayList<>();
                        JSONArray jArray = obj.getJSONArray("tbl_body_part_injury_master");
                        // Sized to the array length, so valueSet1.length > 0 has the same effect
                        // as checking that bodyPartsJson is not empty.
                        Number[] valueSet1 = new Number[jArray.length()];
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            String fld_typeofBodyPart = object.getString("fld_body_part");
                            String abbreviation = "";
                            if(object.has("fld_abr")){
                                abbreviation = object.getString("fld_abr");
                            }
                            arrCause.add(fld_typeofBodyPart);
                            float bodyPartCount = Float.valueOf(object.getString("count"));
                            bodyPartsJson.add(new BarEntry(Float.valueOf(i), Float.valueOf(bodyPartCount)));
                            valueSet1[i] =bodyPartCount;

                        }
			 String[] me = new String[arrCause.size()];
                              for(int f=0; f < arrCause.size(); f++) {
                                me[f] = arrCause.get(f);
                               }
                        if(valueSet1.length > 0)
			 mpgraphforBodyPartInjuryType(bodyPartsJson, arrCause); 

			// Continues the chain only when all four incident sections parsed. Its early returns,
			// if any, leave the dialog to that method.
			getWorkPermitGraphData(fromdate,todate);
		    }
		    else {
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
                        Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching incident data!", Snackbar.LENGTH_SHORT);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
	 } 

}
