package com.nortavex;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.nortavex.Models.DivisionModel;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dashboard fragment that loads the division and business-unit lists for the spinners and draws
 * the bar charts for the selected module.
 */
public class GraphFragment extends Fragment {
    Context context;
    String BASE_URL;

    //BUSINESS UNIT
    ArrayList<Projects> buList;
    ArrayList<Projects> projList;
    Projects projects;

    //DIVISION VARIABLES
    Spinner projectSpinner,division_spinner;
    ArrayAdapter<Projects> projAdapter;
    ArrayList<DivisionModel> divisionList;
    ArrayAdapter<DivisionModel> divisionAdapter;
    Users users;
    String BU_LIST="";

    BarChart bar_chart_checklist_type,bar_chart_three_layer_audit;



    CardView card_view_observation_category_graph,
            observation_rating_open_closed,
            card_view_observation_rating_wise,
            card_view_observation_hazard_type,
            card_view_body_part_injury,
            card_view_incident_type_graph,
            card_view_type_of_injury,
            card_view_cause_of_incident_graph,
            card_view_work_permit_total,
            card_view_work_permit_open_closed,
            card_view_inspection,
            card_view_inspection_checklist_type,
            card_year;

    //ROTATION OF X AXIS
    float  rotationAngle = 0f;

    private String TAG=getClass().getSimpleName();
    String module="";

    TextView tv_three_layer_audit_scroll_right_to_view_more;

    /**
     * Builds the division list and its business units, then fills the division spinner. Roles "7"
     * and "13" get a list filtered by their employee id and no "All" entry. Every other role gets
     * a leading "JMC"/"All" division and a leading "All" business unit, which shifts every later
     * spinner position by one.
     */
    private void getBuData() {
        divisionList=new ArrayList<>();
        buList = new ArrayList<>();
        projList=new ArrayList<>();
        ArrayList<String> buArr=new ArrayList<>();
        ArrayList<Projects> projList=new ArrayList<>();
        String url=BASE_URL+ "getDivisionMasterList";
        BU_LIST="";
        // Only roles "7" and "13" send their own employee id. All other roles send an empty empId.
        if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")){
            BU_LIST =url+"?empId="+users.getEmployee_id();
        }
        else{
            // This leading entry takes position 0 in the division spinner. Because of it, saved
            // positions below use k + 1 and i + 1 for these roles.
            BU_LIST =url+"?empId=";

            //ADD ALL TO BU
            DivisionModel all = new DivisionModel();
            all.setDiv_id("");
            all.setDiv_name("JMC");
            Projects pro = new Projects();
            pro.setProjectId("");
            pro.setProjectname("All");
            buList.add(pro);
            projList.add(pro);
            all.setBuModel(buList);
            divisionList.add(all);

        }
        StringRequest dashboard_request = new StringRequest (BU_LIST,
                new Response.Listener<String>() {

                    public void onResponse(String response) {
                        try {
                            JSONObject res=new JSONObject(response);
                            String status=res.getString("status");
                            if (status.equalsIgnoreCase("success")){
                                JSONArray divArr=res.getJSONArray("divList");
                                for (int k = 0; k < divArr.length(); k++)
                                {
                                    JSONObject resObj=divArr.getJSONObject(k);
                                    String div_name=resObj.optString("fld_segment_name");
                                    String div_id=resObj.optString("fld_segment_master_id");
                                    DivisionModel all = new DivisionModel();
                                    all.setDiv_id(div_id);
                                    all.setDiv_name(div_name);
                                    JSONArray itemsArray=resObj.optJSONArray("buAL");
                                    // Each division gets its own business-unit list, so this field
                                    // ends up holding only the last division's units.
                                    buList=new ArrayList<>();
                                    // The "All" business unit is added only for the roles that
                                    // also got the "All" division, so both spinners keep the same
                                    // offset of one.
                                    if (!users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")){
                                        Projects projects = new Projects();
                                        projects.setProjectId("");
                                        projects.setProjectname("All");
                                        buList.add(projects);
                                    }
                                    // If "buAL" is missing, itemsArray is null and this loop
                                    // throws. The catch below then swallows it, and the spinners
                                    // are never set.
                                    for(int i = 0; i < itemsArray.length(); i++){
                                        Projects pro = new Projects();
                                        JSONObject jobj=itemsArray.getJSONObject(i);
                                        String locations=jobj.optString("fld_business_unit_name","");
                                        // Units named "All", "HO", "BOT" or "AL" are skipped. The
                                        // server's own "All" never duplicates the entry added
                                        // above.
                                        if(!locations.equalsIgnoreCase("All") && !locations.equalsIgnoreCase("HO") && !locations.equalsIgnoreCase("BOT")&& !locations.equalsIgnoreCase("AL")){
                                            String bu_Id =jobj.optString("fld_business_unit_id","");
                                            pro.setProjectname(locations);
                                            pro.setProjectId(bu_Id);
                                            buList.add(pro);
                                            all.setBuModel(buList);

                                            //PREVIOUSBUSELECTION
                                            Log.e(TAG,"divSaved="+divSaved+"div_id="+div_id+",k="+k);
                                            // Converts the saved division id into a spinner
                                            // position. For example, with the extra "All" entry, a
                                            // saved id matching the third server division (k = 2)
                                            // selects position 3.
                                            if (divSaved.equalsIgnoreCase(div_id)) {
                                                if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                    previousDivisionSelection = k;
                                                } else {
                                                    previousDivisionSelection = k + 1;
                                                    Log.e("RECEIVED SAVED:","division at number: "+previousDivisionSelection);
                                                }
                                            }
                                            // Converts the saved business-unit id into a position
                                            // the same way. i counts raw array entries, including
                                            // the skipped names.
                                            if (buSaved.equalsIgnoreCase(bu_Id)) {
                                                if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                    previousBUSelection = i;
                                                } else {
                                                    previousBUSelection = i + 1;

                                                }
                                            }
                                        }
                                    }
                                    divisionList.add(all);
                                }
                                // The spinners are set only after the whole response has been
                                // parsed, so the saved positions computed above are already known.
                                setSpinner(2);
                                setSpinner(0);
                            }

                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        // The timeout is 180000 ms, so a single attempt may wait three minutes before Volley
        // retries or reports an error.
        int socketTimeout = 180000;//3 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        dashboard_request.setRetryPolicy(policy);

        // Each call creates a new request queue rather than reusing a shared one.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(dashboard_request);
    }

    //DIVISION VARIABLES
    String buSaved="";
    String divSaved="";
    int divFlag=0;
    int buFLAG=0;
    int previousBUSelection=0;
    int previousProjSelection=0;
    int previousDivisionSelection=0;
    /**
     * Attaches a fresh adapter to the spinner for ind. Only 1 (project) and 2 (division) do
     * anything; any other value is ignored.
     */
    private void setSpinner (int ind) {
        switch (ind){
            case 1:
                ArrayAdapter<Projects> projectSpinnerAdapter = new ArrayAdapter<Projects>(context, R.layout.layout_textview,projList );
                projAdapter=projectSpinnerAdapter;
                projAdapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(projAdapter);
                // The saved project position is restored only while buFLAG is 0 or 1. Later
                // refreshes keep the spinner's default position.
                if (buFLAG<=1){
                    projectSpinner.setSelection(previousProjSelection);
                }
                break;
            case 2:

                ArrayAdapter<DivisionModel> adapter = new ArrayAdapter<DivisionModel>(context,R.layout.layout_textview,divisionList);
                divisionAdapter=adapter;
                divisionAdapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);

                division_spinner.setAdapter(divisionAdapter);

                // The saved division position is restored only while divFlag is 0, so a later
                // reload does not override what the user picked.
                if (divFlag==0){
                    division_spinner.setSelection(previousDivisionSelection);
                }
                break;
        }
    }

    /**
     * Hides every card first and then reveals only those for the current module. A module name
     * matching none of the strings leaves every card hidden, and card_year is never shown again
     * here.
     */
    private void showHideModule(){
        //HIDE ALL
        card_year.setVisibility(View.GONE);
        card_view_observation_category_graph.setVisibility(View.GONE);
        observation_rating_open_closed.setVisibility(View.GONE);
        card_view_observation_hazard_type.setVisibility(View.GONE);
        card_view_observation_rating_wise.setVisibility(View.GONE);
        card_view_body_part_injury.setVisibility(View.GONE);
        card_view_incident_type_graph.setVisibility(View.GONE);
        card_view_type_of_injury.setVisibility(View.GONE);
        card_view_cause_of_incident_graph.setVisibility(View.GONE);
        card_view_work_permit_total.setVisibility(View.GONE);
        card_view_work_permit_open_closed.setVisibility(View.GONE);
        card_view_inspection.setVisibility(View.GONE);
        card_view_inspection_checklist_type.setVisibility(View.GONE);


        // Module names are compared case-insensitively against string resources, so they follow
        // the current locale's text.
        if(module.equalsIgnoreCase(getResources().getString(R.string.all))){
            //ALL
            card_view_observation_category_graph.setVisibility(View.GONE);
            card_view_observation_hazard_type.setVisibility(View.GONE);
            card_view_observation_rating_wise.setVisibility(View.VISIBLE);
            observation_rating_open_closed.setVisibility(View.VISIBLE);
            card_view_body_part_injury.setVisibility(View.VISIBLE);
            card_view_incident_type_graph.setVisibility(View.VISIBLE);
            card_view_type_of_injury.setVisibility(View.VISIBLE);
            card_view_cause_of_incident_graph.setVisibility(View.VISIBLE);
            card_view_work_permit_total.setVisibility(View.VISIBLE);
            card_view_work_permit_open_closed.setVisibility(View.VISIBLE);
            card_view_inspection.setVisibility(View.VISIBLE);
            card_view_inspection_checklist_type.setVisibility(View.VISIBLE);

        }else if(module.equalsIgnoreCase(getResources().getString(R.string.observation))){
            //OBSERVATION RATING
            card_view_observation_category_graph.setVisibility(View.GONE);
            card_view_observation_hazard_type.setVisibility(View.GONE);
            card_view_observation_rating_wise.setVisibility(View.VISIBLE);
            observation_rating_open_closed.setVisibility(View.VISIBLE);
        }else if(module.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))){
            //INCIDENT AND INVESTIGATION
            card_view_body_part_injury.setVisibility(View.VISIBLE);
            card_view_incident_type_graph.setVisibility(View.VISIBLE);
            card_view_type_of_injury.setVisibility(View.VISIBLE);
            card_view_cause_of_incident_graph.setVisibility(View.VISIBLE);
        }else if(module.equalsIgnoreCase(getResources().getString(R.string.work_permit))){
            //WORK PERMIT
            card_view_work_permit_total.setVisibility(View.VISIBLE);
            card_view_work_permit_open_closed.setVisibility(View.VISIBLE);
        }else if(module.equalsIgnoreCase(getResources().getString(R.string.inspection_and_checklist))){
            //INSPECTION
            card_view_inspection.setVisibility(View.VISIBLE);
            card_view_inspection_checklist_type.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Draws the three-layer audit chart. The x value of each entry is an index into
     * arrThreeLayerAuditCount, which supplies that bar's label.
     */
    private void setThreeLayerAuditCount(final List<BarEntry> entryBarDataSet, final List<String> arrThreeLayerAuditCount) {

        BarDataSet barDataSet = new BarDataSet(entryBarDataSet, "3 Layer Audit");
        barDataSet.setValueFormatter(new DecimalRemover());
        barDataSet.setDrawIcons(false);
        barDataSet.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet);

        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(.40f);

        XAxis xAxis = bar_chart_three_layer_audit.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // Truncates the axis value to an index. Values outside the label list, such as -1
                // or size, get an empty label instead of throwing.
                int val=(int) value;
                Log.e(TAG,"value="+val);
                if(val>-1 && val<arrThreeLayerAuditCount.size())
                    return ellipsize(arrThreeLayerAuditCount.get(val),17);
                else
                    return "";

            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis yAxisLeft = bar_chart_three_layer_audit.getAxisLeft();
        bar_chart_three_layer_audit.getDescription().setEnabled(false);
        // Counts cannot be negative, so both y axes start at 0. Bars then rise from the baseline
        // even when every value is small.
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setDrawLabels(false);
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Ticks are floored to whole numbers, so 2.7 shows as "2".
                return String.valueOf((int)Math.floor(value));

            }
        });

        YAxis yAxisRight = bar_chart_three_layer_audit.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(0);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });
        bar_chart_three_layer_audit.getDescription().setEnabled(false);
        // Data is set before the viewport calls below, because setVisibleXRange depends on the
        // loaded data.
        bar_chart_three_layer_audit.setData(barData);
        bar_chart_three_layer_audit.setWillNotDraw(false);
        bar_chart_three_layer_audit.notifyDataSetChanged();
        bar_chart_three_layer_audit.invalidate();
        bar_chart_three_layer_audit.resetViewPortOffsets();
        // At most 4 bars are visible at once; the rest are reached by scrolling.
        bar_chart_three_layer_audit.setVisibleXRange(0f, 4f);
        // The extra 15 at the bottom leaves room for rotated or long x labels.
        bar_chart_three_layer_audit.setExtraOffsets(5f,5f,5f,15f);

        // The scroll hint appears only when there are more labels than the 4 visible bars.
        if (arrThreeLayerAuditCount.size()>4){
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.VISIBLE);
        }
        else{
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.GONE);

        }

    }

    /**
     * Draws the inspection checklist-type chart the same way. Entry x values are indices into
     * arrSiteLead.
     */
    private void setChecklistTypeCount(final List<BarEntry> entryBarDataSet, final List<String> arrSiteLead) {

        BarDataSet barDataSet = new BarDataSet(entryBarDataSet, "Inspection Tracker");
        barDataSet.setValueFormatter(new DecimalRemover());
        barDataSet.setDrawIcons(false);
        barDataSet.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet);

        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(.40f);

        XAxis xAxis = bar_chart_checklist_type.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                int val=(int) value;
                Log.e(TAG,"value="+val);
                // Out-of-range indices get an empty label, so axis ticks beyond the data do not
                // throw.
                if(val>-1 && val<arrSiteLead.size())
                    return ellipsize(arrSiteLead.get(val),17);
                else
                    return "";

            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);


        YAxis yAxisLeft = bar_chart_checklist_type.getAxisLeft();
        bar_chart_checklist_type.getDescription().setEnabled(false);
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setDrawLabels(false);
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));

            }
        });



        YAxis yAxisRight = bar_chart_checklist_type.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(0);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        bar_chart_checklist_type.getDescription().setEnabled(false);
        bar_chart_checklist_type.setData(barData);
        bar_chart_checklist_type.setWillNotDraw(false);
        bar_chart_checklist_type.notifyDataSetChanged();
        bar_chart_checklist_type.invalidate();
        bar_chart_checklist_type.resetViewPortOffsets();
        // At most 4 bars are visible at once, as in the audit chart.
        bar_chart_checklist_type.setVisibleXRange(0f, 4f);
        bar_chart_checklist_type.setExtraOffsets(5f,5f,5f,15f);

    }

}
