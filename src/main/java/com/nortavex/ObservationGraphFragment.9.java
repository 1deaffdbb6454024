package com.nortavex;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.List;

public class ObservationGraphFragment extends Fragment {
    

    /**
     * Applied to the x-axis labels. 0 keeps them horizontal.
     */
    float rotationAngle = 0f;
   
    TextView tv_scroll_left_to_view_more_obser_category;
    private String TAG = this.getClass().getSimpleName();
    /**
     * "0" or "" means no division, BU or project is selected. The tap handler uses this to pick
     * which screen to open.
     */
    String buId = "0", divId = "", projectId = "0";
    String from_date_to_snd = "", to_date_to_snd = "";
    int role = 0;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;

    String BASE_URL;
    Permission permission;

    //Chart
    BarChart bar_chart_risk_severity_open_closed;


    //Total Open Close
    private void setTotalOpenClosed(List<BarEntry> entries, List<String> arrSiteLead) {

        
        
        bar_chart_risk_severity_open_closed.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // The bar's x value is used as an index into arrSiteLead, so entries must be
                // placed at x = 0, 1, 2 … in the same order as the labels. A bar at any other x
                // throws IndexOutOfBoundsException on tap.
                String risk_type = arrSiteLead.get((int) e.getX());


                // The "Open" and "closed" labels (any case) become the keys totalopen and
                // totalclose. Any other label is passed on as risk_type unchanged.
                if (risk_type.equalsIgnoreCase("Open")) {
                    risk_type = "totalopen";
                } else if (risk_type.equalsIgnoreCase("closed")) {
                    risk_type = "totalclose";
                }


                // Role 2 drills down one level at a time (division, then BU, then project), based
                // on which ids are set. Role 1 goes straight to the project's employee graph. Any
                // other role ignores the tap.
                if (role == 2) {

                    //No division selected: open the division-wise graph
                    if (divId == null || divId.isEmpty() || divId.equalsIgnoreCase("0")) {
                        Log.e(TAG, "Division  API called");

                        // Every drill-down screen gets the same session objects, BASE_URL, date
                        // range, risk type and title. Only the id extra changes: the division id
                        // here, the BU id or project id in the other branches.
                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        //SEND DATA TO NEXT ACTIVITY ... DIVISION ID
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.risk_type, risk_type);
                        intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                        // An empty observation_type is always sent from this chart.
                        intent.putExtra(Constants.observation_type, "");
                        startActivity(intent);
                        
                    }

                    //Division selected without BU: forward to the BU-wise graph
                    else if ((divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0"))
                            && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {

                        Log.e(TAG, "BU  API called");
                        Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        //SEND DATA TO NEXT ACTIVITY ... DIVISION ID
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.risk_type, risk_type);
                        intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                        intent.putExtra(Constants.observation_type, "");
                        startActivity(intent);
                        
                    }

                    //BU WIDE DATA SHOW
                    else if ((buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0"))) {
                        if ((buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0"))
                                && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {

                            Log.e(TAG, "Project  API called");
                            Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            //SEND DATA TO NEXT ACTIVITY ... BU ID
                            intent.putExtra(Constants.buId, buId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, risk_type);
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                            intent.putExtra(Constants.observation_type, "");
                            startActivity(intent);
                            
                        } else if ((projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0"))) {

                            if ((projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0"))) {

                                Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                intent.putExtras(bundle);
                                //SEND DATA TO NEXT ACTIVITY ... PROJECT ID
                                intent.putExtra(Constants.project_id, projectId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                                intent.putExtra(Constants.risk_type, risk_type);
                                intent.putExtra(Constants.observation_type, "");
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
                            //SEND DATA TO NEXT ACTIVITY ... BU ID
                            intent.putExtra(Constants.buId, buId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, risk_type);
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                            intent.putExtra(Constants.observation_type, "");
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
                        //SEND DATA TO NEXT ACTIVITY ... DIVISION ID
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.risk_type, risk_type);
                        intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                        intent.putExtra(Constants.observation_type, "");
                        startActivity(intent);
                        
                    }


                } else if (role == 1) {

                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    //SEND DATA TO NEXT ACTIVITY ... PROJECT ID
                    intent.putExtra(Constants.project_id, projectId);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                    intent.putExtra(Constants.risk_type, risk_type);
                    intent.putExtra(Constants.observation_type, "");
                    startActivity(intent);
                }

            }

            @Override
            public void onNothingSelected() {
            }
        });


        BarDataSet set;
        set = new BarDataSet(entries, "Status");
        //ONLY INTEGER
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setColor(Color.parseColor("#51B0F3"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData categoryData = new BarData(dataSets);
        categoryData.setValueTextSize(10f);

        // Bars sit one x unit apart, so a width of 0.4 leaves a gap of 0.6 between neighbours.
        categoryData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_risk_severity_open_closed.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Logs every x-axis label request. The chart calls this on each redraw.
                Log.e(TAG, "value=" + ((int) value));
                // The axis can ask for labels outside the data range, for example at -1 or at
                // size() when it pads the edges. Those positions get a blank label instead of
                // throwing.
                if (((int) value) > -1 && ((int) value) < arrSiteLead.size()) {

                    // Long labels are shortened to 17 characters so that rotated or crowded labels
                    // stay readable.
                    return ellipsize(arrSiteLead.get(((int) value)), 17);
                } else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity keeps labels at whole x steps. Without it, a value such as 0.5 would
        // truncate to 0 and repeat the first bar's label.
        xAxis.setGranularityEnabled(true);

        //Y AXIS
        YAxis yAxisLeft = bar_chart_risk_severity_open_closed.getAxisLeft();
        bar_chart_risk_severity_open_closed.getDescription().setEnabled(false);

        // Starting at zero keeps bar heights proportional to the counts.
        yAxisLeft.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yAxisLeft.setDrawLabels(false);
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis values are floored so that fractional grid steps show as whole counts, e.g.
                // 2.5 shows as 2.
                return String.valueOf((int) Math.floor(value));
            }
        });

        //Y AXIS RIGHT
        YAxis yAxisRight = bar_chart_risk_severity_open_closed.getAxisRight();
        yAxisRight.setDrawLabels(false);
        // The right axis gets the same zero minimum as the left, so the two scales stay aligned.
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });


        bar_chart_risk_severity_open_closed.getDescription().setEnabled(false);
        // The data must be set before setVisibleXRange, because the visible range is worked out
        // against the loaded data.
        bar_chart_risk_severity_open_closed.setData(categoryData);
        bar_chart_risk_severity_open_closed.setWillNotDraw(false);
        bar_chart_risk_severity_open_closed.notifyDataSetChanged();
        bar_chart_risk_severity_open_closed.invalidate();
        // At most 4 bars are visible at once. Further bars are reached by scrolling the chart
        // sideways.
        bar_chart_risk_severity_open_closed.setVisibleXRange(0, 4); // show at most 4 bars at once

        bar_chart_risk_severity_open_closed.resetViewPortOffsets();
        // The larger bottom offset leaves room for rotated x labels below the axis.
        bar_chart_risk_severity_open_closed.setExtraOffsets(5.f, 5.f, 5.f, 15.f);
        // The scroll hint is tied to the same limit of 4 used in setVisibleXRange. It shows only
        // when some labels are off screen, e.g. 6 labels leave 2 hidden. Change both values
        // together.
        if (arrSiteLead.size() > 4) {
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.VISIBLE);
        } else {
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.GONE);
        }

    }

   
    
}
