package com.nortavex;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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

public class ObservationGraphFragment extends Fragment {

    BarChart bar_chart_risk_severity;
    TextView tv_scroll_left_to_view_more_risk_rating;
    float rotationAngle = 0;
    private String TAG = this.getClass().getSimpleName();
    String buId = "0";
    String divId = "";
    String projectId = "0";
    String from_date_to_snd = "";
    String to_date_to_snd = "";
    int role = 0;


    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
    Permission permission;

    /**
     * Fills the risk severity bar chart with four grouped data sets and opens the matching
     * drill-down screen when a bar is tapped.
     */
    private void setRiskRating(List<BarEntry> open, List<BarEntry> close, List<BarEntry> open_beyond, List<BarEntry> closed_beyond, List<String> arrSiteLead) {

        bar_chart_risk_severity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // After grouping, a tapped bar's x lies inside its group's [i, i + 1) span, for
                // example 2.35 for the second bar of group 2, so truncating to int gives the
                // category index into arrSiteLead.
                String observation_type = arrSiteLead.get((int) e.getX());
                // Only roles 2 and 1 open a drill-down; a tap under any other role does nothing.
                if (role == 2) {

                    // For role 2 the next screen depends on how far the filters go. With no
                    // division (null, empty or "0") the division-wise graph opens. With a division
                    // but no BU, the BU-wise graph opens. With a BU but no project, the project
                    // graph opens. With a project, the employee graph opens.
                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {
                        if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0") && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {
                            Log.e(TAG, "BU  API called");
                            // Every drill-down carries the same bundle keys and date range plus
                            // the tapped category as observation_type, so the next screen keeps
                            // the current filters. Only the id extra changes from one target to
                            // the next.
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, "");
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                            intent.putExtra(Constants.observation_type, observation_type);
                            startActivity(intent);

                        } else if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")) {
                            if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0") && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
                                Log.e(TAG, "Project  API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.risk_type, "");
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                                intent.putExtra(Constants.observation_type, observation_type);
                                startActivity(intent);
                            } else if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {


                                if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);
                                    intent.putExtras(bundle);
                                    intent.putExtra(Constants.project_id, projectId);
                                    intent.putExtra(Constants.from_date, from_date_to_snd);
                                    intent.putExtra(Constants.to_date, to_date_to_snd);
                                    intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                                    intent.putExtra(Constants.risk_type, "");
                                    intent.putExtra(Constants.observation_type, observation_type);
                                    startActivity(intent);

                                }

                            } else {

                                Log.e(TAG, "Project API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.risk_type, "");
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                                intent.putExtra(Constants.observation_type, observation_type);
                                startActivity(intent);
                            }
                        } else {

                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, "");
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                            intent.putExtra(Constants.observation_type, observation_type);
                            startActivity(intent);

                        }
                    } else {

                        Log.e(TAG, "Division  API called");
                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.risk_type, "");
                        intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                        intent.putExtra(Constants.observation_type, observation_type);
                        startActivity(intent);

                    }
                } else if (role == 1) {

                    // Role 1 always goes to the employee level with projectId as it stands,
                    // whatever the division and BU filters hold.
                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.project_id, projectId);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                    intent.putExtra(Constants.risk_type, "");
                    intent.putExtra(Constants.observation_type, observation_type);
                    startActivity(intent);
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });



        BarDataSet bardataset = new BarDataSet(open, "Open");
        bardataset.setColor(Color.parseColor("#B51002"));
        bardataset.setValueFormatter(new DecimalRemover());
        // A single category gets larger value labels because its group spans the whole chart
        // width.
        if(arrSiteLead.size() ==1){
            bardataset.setValueTextSize(20);
        }else{
            bardataset.setValueTextSize(11);
        }



        BarDataSet barDataSet2 = new BarDataSet(close, "Close");
        barDataSet2.setColors(new int[]{Color.parseColor("#1568FC")});
        barDataSet2.setValueFormatter(new DecimalRemover());
        if(arrSiteLead.size() ==1){
            barDataSet2.setValueTextSize(20);
        }else{
            barDataSet2.setValueTextSize(11);
        }



        BarDataSet barDataSet3 = new BarDataSet(open_beyond, "Open beyond target time");
        barDataSet3.setColors(new int[]{Color.parseColor("#FC8215")});
        barDataSet3.setValueFormatter(new DecimalRemover());
        if(arrSiteLead.size() ==1){
            barDataSet3.setValueTextSize(20);
        }else{
            barDataSet3.setValueTextSize(11);
        }




        BarDataSet barDataSet4 = new BarDataSet(closed_beyond, "Closed beyond target time");
        barDataSet4.setColors(new int[]{Color.parseColor("#FBF71C")});
        barDataSet4.setValueFormatter(new DecimalRemover());
        if(arrSiteLead.size() ==1){
            barDataSet4.setValueTextSize(20);
        }else{
            barDataSet4.setValueTextSize(11);
        }



        // The order of the data sets here sets the left-to-right order of bars within each group:
        // Open, Close, Open beyond, Closed beyond.
        BarData barData = new BarData(bardataset, barDataSet2, barDataSet3, barDataSet4);
        barData.setDrawValues(true);
        barData.setHighlightEnabled(true);

        bar_chart_risk_severity.setData(barData);

        XAxis xAxis = bar_chart_risk_severity.getXAxis();
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setLabelCount(arrSiteLead.size(), false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                final int index = (int) value;

                // With centred labels the axis can ask for values just outside 0..size-1, so those
                // get no label instead of throwing from get().
                if (index > -1 && index < arrSiteLead.size()) {

                    // Long category names are cut at 17 characters so rotated or crowded labels do
                    // not overlap.
                    return ellipsize(arrSiteLead.get(index), 17);
                } else {
                    return "";
                }
            }

        });


        // Counts are never negative, so the left axis starts at 0 and bars grow from the baseline.
        bar_chart_risk_severity.getAxisLeft().setAxisMinimum(0);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularity(1f);
        xAxis.setLabelCount(arrSiteLead.size());
        xAxis.setTextSize(11);
        xAxis.setDrawAxisLine(false);
        // Centring puts each label in the middle of its one-unit group rather than on the group's
        // left edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);


        YAxis leftAxis = bar_chart_risk_severity.getAxisLeft();

        Description description = bar_chart_risk_severity.getDescription();
        description.setEnabled(false);
        // Both y axes hide their labels, so their formatters, which floor to whole numbers, only
        // matter if labels are turned back on.
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_risk_severity.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }

        });


        // The bar width must be set before groupBars, which uses it to compute the group width.
        barData.setBarWidth(0.15f);
        // The axis spans 0 to the number of categories, one unit per group. With an empty list the
        // range is 0 to 0.
        bar_chart_risk_severity.getXAxis().setAxisMinimum(0);
        bar_chart_risk_severity.setFitBars(true);
        bar_chart_risk_severity.setWillNotDraw(false);
        bar_chart_risk_severity.getXAxis().setAxisMaximum(arrSiteLead.size());
        float groupSpace = 0.2f;
        float barSpace = 0.05f;
        // Each group is 4 × (0.15 bar + 0.05 space) + 0.2 group space = 1.0 x units wide, so group
        // i starts at x = i and ends at i + 1. Changing the bar width, either space or the number
        // of data sets breaks this fit with the 0..size axis range and the tap-to-label mapping.
        bar_chart_risk_severity.groupBars(0, groupSpace, barSpace);
        bar_chart_risk_severity.notifyDataSetChanged();
        bar_chart_risk_severity.invalidate();


        // At most 4 groups show at once. From 4 categories up, the hint tells the user to scroll
        // horizontally for the rest.
        if (arrSiteLead.size() >= 4) {
            tv_scroll_left_to_view_more_risk_rating.setVisibility(View.VISIBLE);
            // The visible range only applies once data is set, which is why this comes after
            // setData and groupBars.
            bar_chart_risk_severity.setVisibleXRange(0, 4);
            bar_chart_risk_severity.resetViewPortOffsets();
        } else {
            tv_scroll_left_to_view_more_risk_rating.setVisibility(View.GONE);
            bar_chart_risk_severity.setVisibleXRange(0, arrSiteLead.size());
            bar_chart_risk_severity.resetViewPortOffsets();
        }

        // The extra bottom offset leaves room for the x labels and the legend below the chart.
        bar_chart_risk_severity.setExtraOffsets(5, 5, 5, 15);


        Legend l = bar_chart_risk_severity.getLegend();
        l.setWordWrapEnabled(true);
        // Zoom is off so the fixed 4-group window and the scroll hint stay consistent.
        bar_chart_risk_severity.setScaleEnabled(false);
        bar_chart_risk_severity.setPinchZoom(false);


    }


}
