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

public class GraphFragment extends Fragment {

    private String TAG = getClass().getSimpleName();

    // region Variables
    BarChart bar_chart_risk_severity;
    TextView tv_scroll_left_to_view_more_risk_rating;

    String buId = "0";
    String divId = "";
    String projectId = "0";

    String from_date_to_snd = "";
    String to_date_to_snd = "";
    int role = 0;

    float rotationAngle = (float) 0;

    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
    Permission permission;

    private void setRiskRating(List<BarEntry> yAxisOpen, List<BarEntry> yAxisClose, List<BarEntry> yAxisOpenBeyondTarger, List<BarEntry> yAxisClosedBeyondTarget, final List<String> arrSiteLead) {
        bar_chart_risk_severity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // After grouping, a bar's x lies between i and i+1 for group i, so truncating to
                // int gives the index into arrSiteLead. This relies on the one-unit group width
                // set further down.
                String observation_type = arrSiteLead.get((int) e.getX());

                // Role 2 drills down one level past the most specific filter set: division, then
                // BU, then project. Null, empty and "0" all count as "not set". Role 1 always
                // opens the employee graph for projectId. Any other role does nothing on tap.
                if (role == 2) {
                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {

                        // A division is set but no BU, so the next level is the BU-wise graph for
                        // that division.
                        if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0") && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {

                            Log.e(TAG, "BU  API called");

                            // Every target screen gets the same serialized bundle plus the current
                            // date range and the tapped label as observation_type. Only the id
                            // extra changes with the level.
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
                            // A BU is set but no project, so the next level is the project graph
                            // for that BU.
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

                                // A project is set, so the tap goes to the employee graph, keyed
                                // by project id and not by BU.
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
                            /**Calling BU API here*/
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
        /** Set Risk rating here*/
        BarDataSet bardatasetOpen = new BarDataSet(yAxisOpen, "Open");
        bardatasetOpen.setColor(Color.parseColor("#B51002"));
        bardatasetOpen.setValueFormatter(new DecimalRemover());
        // With a single group the bars are wide, so values get a larger text size. The same rule
        // is repeated for all four data sets so their labels match.
        if (arrSiteLead.size() == 1)
            bardatasetOpen.setValueTextSize(20);
        else
            bardatasetOpen.setValueTextSize(11);

        BarDataSet bardatasetClose = new BarDataSet(yAxisClose, "Close");
        bardatasetClose.setColors(new int[]{Color.parseColor("#1568FC")});
        bardatasetClose.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1)
            bardatasetClose.setValueTextSize(20);
        else
            bardatasetClose.setValueTextSize(11);


        BarDataSet bardatasetOpenBeyondTarget = new BarDataSet(yAxisOpenBeyondTarger, "Open beyond target time");
        bardatasetOpenBeyondTarget.setColors(new int[]{Color.parseColor("#FC8215")});
        bardatasetOpenBeyondTarget.setValueFormatter(new DecimalRemover());

        if (arrSiteLead.size() == 1)
            bardatasetOpenBeyondTarget.setValueTextSize(20);
        else
            bardatasetOpenBeyondTarget.setValueTextSize(11);

        BarDataSet bardatasetClosedBeyondTarget = new BarDataSet(yAxisClosedBeyondTarget, "Closed beyond target time");
        bardatasetClosedBeyondTarget.setColors(new int[]{Color.parseColor("#FBF71C")});
        bardatasetClosedBeyondTarget.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1)
            bardatasetClosedBeyondTarget.setValueTextSize(20);
        else
            bardatasetClosedBeyondTarget.setValueTextSize(11);


        // The data set order here fixes the bar order inside each group: open, close, open beyond
        // target, closed beyond target. All four lists are expected to be indexed by the same
        // positions as arrSiteLead.
        BarData dataClose = new BarData(bardatasetOpen, bardatasetClose, bardatasetOpenBeyondTarget, bardatasetClosedBeyondTarget);
        dataClose.setDrawValues(true);
        dataClose.setHighlightEnabled(true);

        bar_chart_risk_severity.setData(dataClose);

        final XAxis xAxisClose = bar_chart_risk_severity.getXAxis();
        xAxisClose.setLabelRotationAngle(rotationAngle);
        // This label count is set again below with the two-argument form. The later call is the
        // one that applies.
        xAxisClose.setLabelCount(arrSiteLead.size(), false);
        xAxisClose.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The chart can ask for labels at positions outside the data, such as the axis
                // maximum. Those positions get an empty label instead of an index error. Names are
                // cut to 17 characters by ellipsize.
                int position = (int) value;
                if (position > -1 && position < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get(position), 17);
                } else {
                    return "";
                }
            }
        });

        YAxis yAxisLeft = bar_chart_risk_severity.getAxisLeft();
        // Counts start at zero so bars are not cut off when the smallest value is above zero.
        yAxisLeft.setAxisMinimum(0);
        xAxisClose.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisClose.setGranularity(1f);
        xAxisClose.setLabelCount(arrSiteLead.size());
        xAxisClose.setTextSize(11);
        xAxisClose.setDrawAxisLine(false);

        // Centred labels plus granularity 1 put one label under the middle of each one-unit group,
        // not at group edges.
        xAxisClose.setCenterAxisLabels(true);
        xAxisClose.setGranularityEnabled(true);

        YAxis AxisLeft = bar_chart_risk_severity.getAxisLeft();
        Description description = bar_chart_risk_severity.getDescription();
        description.setEnabled(false);
        AxisLeft.setDrawLabels(false);
        AxisLeft.setDrawGridLines(false);
        AxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Flooring to an int keeps fractional axis values from showing as decimals. These
                // axis labels are hidden, but the formatter stays in place.
                return String.valueOf((int) Math.floor(value));
            }
        });


        YAxis AxisReft = bar_chart_risk_severity.getAxisRight();
        AxisReft.setDrawLabels(false);
        AxisReft.setDrawGridLines(false);

        AxisReft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });


        // Each group holds four bars, so the group width is 4 × (0.15 + 0.05) + 0.2 = 1.0 x units.
        // Group i then fills [i, i+1), which is what lets the axis maximum equal the label count
        // and lets the tap handler truncate x to a group index. Keep the sum at 1.0 if you change
        // any of these three values.
        float barWidth = 0.15f;
        float groupSpace = 0.2f;
        float barSpace = 0.05f;
        dataClose.setBarWidth(barWidth);

        bar_chart_risk_severity.getXAxis().setAxisMinimum(0);
        bar_chart_risk_severity.setFitBars(true);
        bar_chart_risk_severity.setWillNotDraw(false);
        // The axis maximum equals the group count because each group is exactly one unit wide.
        // Example: 3 groups span 0 to 3.
        bar_chart_risk_severity.getXAxis().setAxisMaximum(arrSiteLead.size());
        // Grouping moves each bar's x inside its group's unit span, so it must come after the bar
        // width and axis bounds are set. The notify and invalidate calls that follow make the
        // chart redraw with the shifted positions.
        bar_chart_risk_severity.groupBars(0, groupSpace, barSpace); // perform the "explicit" grouping

        bar_chart_risk_severity.notifyDataSetChanged();
        bar_chart_risk_severity.invalidate();


        // At four or more groups, only four stay in view and the scroll hint is shown. The visible
        // range is applied after the data is set, since it depends on the axis bounds.
        if (arrSiteLead.size() >= 4) {
            tv_scroll_left_to_view_more_risk_rating.setVisibility(View.VISIBLE);
            bar_chart_risk_severity.setVisibleXRange(0f, 4f);
            bar_chart_risk_severity.resetViewPortOffsets();

        } else {
            tv_scroll_left_to_view_more_risk_rating.setVisibility(View.GONE);
            // With fewer than four groups, the whole axis stays in view and no scrolling is
            // possible.
            bar_chart_risk_severity.setVisibleXRange(0f, arrSiteLead.size());
            bar_chart_risk_severity.resetViewPortOffsets();

        }
        // The extra bottom offset leaves room for rotated x labels and the word-wrapped legend.
        bar_chart_risk_severity.setExtraOffsets(5f, 5f, 5f, 15f);
        bar_chart_risk_severity.getLegend().setWordWrapEnabled(true);
        // Zoom is turned off so the fixed four-group window and the one-unit spacing stay as set.
        // Horizontal dragging is the only way to reach further groups.
        bar_chart_risk_severity.setScaleEnabled(false);
        bar_chart_risk_severity.setPinchZoom(false);
    }


}
