package com.nortavex;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.List;

public class ObservationGraphFragment extends Fragment  {

    BarChart bar_chart_work_permit_open_closed;
    float rotationAngle = 0f;
    private String TAG = getClass().getSimpleName();
    String buId = "0", divId = "", projectId ="0";

    String from_date_to_snd = "", to_date_to_snd = "";

    int role = 0;

    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
    Permission permission;

    /**
     * Draws the open/closed/reject grouped bar chart, one group per entry of arrSiteLead, and
     * makes each bar open a drill-down screen. The three entry lists, arrSiteLead and
     * arrWorkPermitId are read by x index, so they must line up index for index.
     */
    private void setWorkPermitOC(final ArrayList<BarEntry> activityOpen, ArrayList<BarEntry> activityClosed, final ArrayList<BarEntry> activityDelayed, final List<String> arrSiteLead, final ArrayList<String> arrWorkPermitId)
    {
        Log.e(TAG, "in work permit OC");

        bar_chart_work_permit_open_closed.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight highlight) {

                Log.e(TAG, "inside work permit OC");
                String work_permit_type="";
                // The data set index follows the order passed to BarData below (open, closed,
                // reject); reordering the sets changes which type is sent on.
                if(highlight.getDataSetIndex()==0)
                {
                    work_permit_type="open";
                }
                else if(highlight.getDataSetIndex()==1)
                {
                    work_permit_type="close";
                }
                else if(highlight.getDataSetIndex()==2)
                {
                    work_permit_type="reject";
                }
                else
                {
                    work_permit_type="";
                }

                // The group index comes from the entry's x value, so arrWorkPermitId must hold an
                // id for every x used in the entry lists, or get() throws
                // IndexOutOfBoundsException.
                String permitId = arrWorkPermitId.get((int)e.getX());

                // Only roles 2 and 1 open a screen; for any other role a tap only logs.
                if(role == 2){
                    // An id counts as set only when it is non-null, non-empty and not "0"; "0" is
                    // the default for buId and projectId.
                    if(divId!=null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")){   //call Bu wise graph

                        // With a division chosen but no BU, open the BU-wise screen for that
                        // division.
                        if(divId!=null && !divId.isEmpty() && !divId.equalsIgnoreCase("0") && (buId ==null || buId.isEmpty() || buId.equalsIgnoreCase("0"))){
                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects",projects);
                            bundle.putSerializable("users",users);
                            bundle.putSerializable("permission",permission);
                            bundle.putSerializable("projectlist",projectList);
                            bundle.putString("BASE_URL",BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId,divId);
                            intent.putExtra(Constants.from_date,from_date_to_snd);
                            intent.putExtra(Constants.to_date,to_date_to_snd);
                            intent.putExtra(Constants.permit_id,permitId);
                            intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                            intent.putExtra(Constants.work_permit_type,work_permit_type);
                            startActivity(intent);
                        }
                        else if(buId !=null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")){
                            // With a BU chosen but no project, open the project screen for that
                            // BU.
                            if(buId !=null && !buId.isEmpty() && !buId.equalsIgnoreCase("0") && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))){
                                Log.e(TAG, "Project  API called");

                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects",projects);
                                bundle.putSerializable("users",users);
                                bundle.putSerializable("permission",permission);
                                bundle.putSerializable("projectlist",projectList);
                                bundle.putString("BASE_URL",BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId,buId);
                                intent.putExtra(Constants.from_date,from_date_to_snd);
                                intent.putExtra(Constants.to_date,to_date_to_snd);
                                intent.putExtra(Constants.permit_id,permitId);
                                intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                                intent.putExtra(Constants.work_permit_type,work_permit_type);
                                startActivity(intent);
                            }else if(projectId !=null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")){

                                // With a project chosen, open the employee screen for that
                                // project.
                                if(projectId !=null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")){  //employee graph
                                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("projects",projects);
                                    bundle.putSerializable("users",users);
                                    bundle.putSerializable("permission",permission);
                                    bundle.putSerializable("projectlist",projectList);
                                    bundle.putString("BASE_URL",BASE_URL);
                                    intent.putExtras(bundle);
                                    intent.putExtra(Constants.project_id,projectId);
                                    intent.putExtra(Constants.from_date,from_date_to_snd);
                                    intent.putExtra(Constants.to_date,to_date_to_snd);
                                    intent.putExtra(Constants.permit_id,permitId);
                                    intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                                    intent.putExtra(Constants.work_permit_type,work_permit_type);
                                    startActivity(intent);
                                }
                            }else{
                                //call Project Graph
                                Log.e(TAG, "Project API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects",projects);
                                bundle.putSerializable("users",users);
                                bundle.putSerializable("permission",permission);
                                bundle.putSerializable("projectlist",projectList);
                                bundle.putString("BASE_URL",BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId,buId);
                                intent.putExtra(Constants.from_date,from_date_to_snd);
                                intent.putExtra(Constants.to_date,to_date_to_snd);
                                intent.putExtra(Constants.permit_id,permitId);
                                intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                                intent.putExtra(Constants.work_permit_type,work_permit_type);
                                startActivity(intent);
                            }

                        }else{
                            // Reached when buId is set but fails the checks above; it falls back
                            // to the BU-wise screen for the division.
                            Log.e(TAG, "BU  API called");

                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects",projects);
                            bundle.putSerializable("users",users);
                            bundle.putSerializable("permission",permission);
                            bundle.putSerializable("projectlist",projectList);
                            bundle.putString("BASE_URL",BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId,divId);
                            intent.putExtra(Constants.from_date,from_date_to_snd);
                            intent.putExtra(Constants.to_date,to_date_to_snd);
                            intent.putExtra(Constants.permit_id,permitId);
                            intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                            intent.putExtra(Constants.work_permit_type,work_permit_type);
                            startActivity(intent);
                        }
                    }
                    else
                    { //call division Graph screen
                        Log.e(TAG, "Division  API called");

                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects",projects);
                        bundle.putSerializable("users",users);
                        bundle.putSerializable("permission",permission);
                        bundle.putSerializable("projectlist",projectList);
                        bundle.putString("BASE_URL",BASE_URL);
                        intent.putExtras(bundle);
                        intent.putExtra(Constants.divisionId,divId);
                        intent.putExtra(Constants.from_date,from_date_to_snd);
                        intent.putExtra(Constants.to_date,to_date_to_snd);
                        intent.putExtra(Constants.permit_id,permitId);
                        intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                        intent.putExtra(Constants.work_permit_type,work_permit_type);
                        startActivity(intent);
                    }
                }
                else if (role ==1){
                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects",projects);
                    bundle.putSerializable("users",users);
                    bundle.putSerializable("permission",permission);
                    bundle.putSerializable("projectlist",projectList);
                    bundle.putString("BASE_URL",BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.project_id,projectId);
                    intent.putExtra(Constants.from_date,from_date_to_snd);
                    intent.putExtra(Constants.to_date,to_date_to_snd);
                    intent.putExtra(Constants.permit_id,permitId);
                    intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                    intent.putExtra(Constants.work_permit_type,work_permit_type);
                    startActivity(intent);
                }

                Log.e("VAL SELECTED", "Value: " + e.getY() + ", xIndex: " + e.getX()
                        + ", DataSet index: " + highlight.getDataSetIndex());
            }

            @Override
            public void onNothingSelected() {

            }
        });


        // The set labels appear in the legend; the colours tell the three states apart.
        BarDataSet set1 = new BarDataSet(activityOpen, "Open");
        set1.setColor(Color.parseColor("#D79C18"));
        set1.setValueFormatter(new DecimalRemover());
        // A single group gets larger value text because its bars are wider after fitting.
        if (arrSiteLead.size()==1) {
            set1.setValueTextSize(20f);
        }
        else{
            set1.setValueTextSize(11f);
        }

        BarDataSet set2 = new BarDataSet(activityClosed, "Closed");
        set2.setColors(new int[] { Color.parseColor("#416F25") });
        set2.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size()==1) {
            set2.setValueTextSize(20f);
        }
        else{
            set2.setValueTextSize(11f);
        }
        BarDataSet set3 = new BarDataSet(activityDelayed, "Reject");
        set3.setColors(new int[] { Color.parseColor("#F44336") });

        set3.setValueFormatter(new DecimalRemover());

        if (arrSiteLead.size()==1) {
            set3.setValueTextSize(20f);
        }
        else{
            set3.setValueTextSize(11f);
        }

        // Set order here fixes the data set indexes 0, 1 and 2 used by the selection listener.
        BarData data = new BarData(set1, set2, set3);



        bar_chart_work_permit_open_closed.setData(data);


        final XAxis xAxis = bar_chart_work_permit_open_closed.getXAxis();

        //for minimum value of graph set 0f
        YAxis leftAxis = bar_chart_work_permit_open_closed.getAxisLeft();
        // Starting the left axis at 0 keeps bar heights proportional to their values.
        leftAxis.setAxisMinimum(0f);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Labels are centred under each group, which only lines up once groupBars is applied
        // below.
        xAxis.setCenterAxisLabels(true);

        xAxis.setGranularityEnabled(true);

        xAxis.setLabelRotationAngle(rotationAngle);

        data.setDrawValues(true);
        data.setHighlightEnabled(true);
        bar_chart_work_permit_open_closed.setData(data);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value="+value);
                // Label values are floats; truncating to int maps a centred position such as 2.5
                // back to group 2. Anything outside arrSiteLead shows as an empty label.
                int index = (int) value;
                if (index > -1)
                    if (index < arrSiteLead.size())
                        return ellipsize(arrSiteLead.get(index),17);
                return "";
            }
        });

        bar_chart_work_permit_open_closed.getAxisLeft().setAxisMinimum(0); //for starting bar with x-axis.. else decreases bar height.

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1

        // One label per group; with the axis running 0..size, a label falls on each group.
        xAxis.setLabelCount(arrSiteLead.size());
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(false);

        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis_work_permit = bar_chart_work_permit_open_closed.getAxisLeft();

        bar_chart_work_permit_open_closed.getDescription().setEnabled(false);
        // The value axes are hidden; each bar's value is drawn above it instead.
        leftAxis_work_permit.setDrawLabels(false);
        leftAxis_work_permit.setDrawGridLines(false);

        leftAxis_work_permit.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values are floored to whole numbers because the counts are integers.
                return String.valueOf((int) Math.floor(value));
            }
        });


        //RIGHT AXIS

        YAxis rightAxis_work_permit = bar_chart_work_permit_open_closed.getAxisRight();

        rightAxis_work_permit.setDrawLabels(false);
        rightAxis_work_permit.setDrawGridLines(false);

        rightAxis_work_permit.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // Bar width, bar space and group space must add up to 1 per group: (0.21 + 0.05) * 3 +
        // 0.22 = 1.00. Change one and the others must change too, or groups drift off their
        // labels.
        data.setBarWidth(0.21f); //set the width of each bar




        XAxis xaxis = bar_chart_work_permit_open_closed.getXAxis();
        // The x range 0..arrSiteLead.size() gives each group exactly one unit, which matches the
        // width sum above.
        xaxis.setAxisMinimum(0);

        bar_chart_work_permit_open_closed.setFitBars(true);

        bar_chart_work_permit_open_closed.getXAxis().setAxisMaximum(arrSiteLead.size());

        float groupSpace = 0.22f;
        float barSpace = 0.05f;

        // groupBars repositions entries so that group i starts at x = i. It must run after setData
        // and after the bar width is set.
        bar_chart_work_permit_open_closed.groupBars(0, groupSpace, barSpace); //perform the "explicit" grouping


        // Refresh after regrouping so the chart redraws with the new layout.
        bar_chart_work_permit_open_closed.notifyDataSetChanged();
        bar_chart_work_permit_open_closed.invalidate();

        // Four or more groups fix the visible range at 6 units, and the rest of the chart is
        // reached by scrolling. With fewer groups all of them fit on screen.
        if(arrSiteLead.size()>=4){

            bar_chart_work_permit_open_closed.setVisibleXRange(0, 6); //for fix labels visible

            bar_chart_work_permit_open_closed.resetViewPortOffsets();
        }else{
            bar_chart_work_permit_open_closed.setVisibleXRange(0, arrSiteLead.size()); //for fix labels visible
            bar_chart_work_permit_open_closed.resetViewPortOffsets();

        }


        // Scaling is off so the fixed visible range and label layout stay as set.
        bar_chart_work_permit_open_closed.setScaleEnabled(false);
        // The extra bottom offset leaves room for the x labels, which may be rotated by
        // rotationAngle.
        bar_chart_work_permit_open_closed.setExtraOffsets(5, 5, 5, 15);


        bar_chart_work_permit_open_closed.setPinchZoom(false);




    }

}
