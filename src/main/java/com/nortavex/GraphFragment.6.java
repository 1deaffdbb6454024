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

public class GraphFragment extends Fragment {
    BarChart bar_chart_risk_severity_open_closed;
    TextView tv_scroll_left_to_view_more_obser_category;
    float rotationAngle = 0f;
    private String TAG = getClass().getSimpleName();
    String buId = "0";
    String divId = "";
    String projectId = "0";
    String from_date_to_snd = "";
    String to_date_to_snd = "";
    int role = 0;

    //------get UserInfo-----------------------
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
    Permission permission;

    /**
     * Draws the open/closed totals bar chart and makes each bar a drill-down link. Bar i shows
     * entries[i] and is labelled arrSiteLead[i], so both lists must share order and index.
     */
    private void setTotalOpenClosed(List<BarEntry> entries, List<String> arrSiteLead){
        bar_chart_risk_severity_open_closed.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
        {
            //value selected listener
            @Override
            public void onValueSelected(Entry e, Highlight h){
                // The bar's x value is its index into arrSiteLead. An entry whose x lies outside
                // the list throws here when it is tapped.
                String strType=arrSiteLead.get((int) e.getX());
                // Only labels "Open" and "closed" (any case) are mapped to the risk_type sent on.
                // Any other label is passed through as written.
                if (strType.equalsIgnoreCase("Open"))strType="totalopen";
                else if (strType.equalsIgnoreCase("closed"))strType="totalclose";

                // Role 2 drills down through division, then BU, then project. Role 1 always goes
                // to the employee view. Any other role ignores the tap.
                if (role == 2) {
                    // For these ids, null, empty and "0" all mean "none selected".
                    if(divId!=null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {

                        // This repeats the outer division test, so only the BU test decides here.
                        // With a division and no BU, the tap opens the BU-wise view for that
                        // division.
                        if (divId!=null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")&&
                                (buId==null || buId.isEmpty() || buId.equalsIgnoreCase("0"))){
                            android.util.Log.e(TAG, "BU  API called");
                            // Every target gets the same bundle: projects, users, permission,
                            // project list and BASE_URL. The filter ids, date range, risk type,
                            // title and an empty observation type are added as extras.
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL",BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, strType);
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                            intent.putExtra(Constants.observation_type, "");
                            startActivity(intent);
                        }else if (buId!=null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")){
                            // This repeats the enclosing BU test. With a BU and no project, the
                            // tap opens the project-wise view for that BU.
                            if (buId!=null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")
                                    && (projectId==null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
                                android.util.Log.e(TAG, "Project  API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL",BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.risk_type, strType);
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                                intent.putExtra(Constants.observation_type, "");
                                startActivity(intent);
                            }else if (projectId!=null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")){
                                // With a project selected, this is always true. The tap opens the
                                // employee view for that project.
                                if (projectId!=null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL",BASE_URL);
                                    intent.putExtras(bundle);
                                    intent.putExtra(Constants.project_id, projectId);
                                    intent.putExtra(Constants.from_date, from_date_to_snd);
                                    intent.putExtra(Constants.to_date, to_date_to_snd);
                                    intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                                    intent.putExtra(Constants.risk_type, strType);
                                    intent.putExtra(Constants.observation_type, "");
                                    startActivity(intent);
                                }

                            }else {
                                // This branch needs a BU that is neither unset nor unset as a
                                // project. Both earlier tests cover every projectId, so this
                                // branch cannot run.
                                android.util.Log.e(TAG, "Project API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL",BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.risk_type, strType);
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                                intent.putExtra(Constants.observation_type, "");
                                startActivity(intent);
                            }
                        }else {
                            // This needs a division together with an unset BU. The first branch
                            // already catches that case, so this branch cannot run.
                            android.util.Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL",BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, strType);
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                            intent.putExtra(Constants.observation_type, "");
                            startActivity(intent);
                        }
                    }else {
                        // With no division selected, the tap opens the division-wise view, and
                        // divId is passed through as it is.
                        android.util.Log.e(TAG, "Division  API called");
                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL",BASE_URL);
                        intent.putExtras(bundle);
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.risk_type, strType);
                        intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                        intent.putExtra(Constants.observation_type, "");
                        startActivity(intent);
                    }
                }
                else if (role == 1){
                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL",BASE_URL);
                    intent.putExtras(bundle);
                    // Role 1 sends projectId even if it is null, empty or "0".
                    intent.putExtra(Constants.project_id, projectId);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                    intent.putExtra(Constants.risk_type, strType);
                    intent.putExtra(Constants.observation_type, "");
                    startActivity(intent);
                }
            }

            @Override
            public void onNothingSelected(){

            }

        });
        BarDataSet barDataSet = new BarDataSet(entries, "Status");
        // DecimalRemover is set as the formatter for the values printed on the bars.
        barDataSet.setValueFormatter(new DecimalRemover());
        barDataSet.setDrawIcons(false);
        barDataSet.setColor(Color.parseColor("#51B0F3"));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        // A bar width of 0.4 in x units leaves a gap of 0.6 between neighbouring bars, which sit
        // at whole-number x positions.
        barData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_risk_severity_open_closed.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // This logs every axis label request at error level.
                Log.e(TAG,"value="+(int)value);
                // The axis may ask for labels at positions outside the data, such as -1 or size.
                // These get an empty label instead of throwing. Labels longer than 17 are passed
                // through ellipsize.
                if (((int)value)>-1 && (int)value<arrSiteLead.size()) return ellipsize(arrSiteLead.get((int) value), 17);
                else return "";
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity keeps labels at whole-number x steps, so each label lines up with one bar
        // index.
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_risk_severity_open_closed.getAxisLeft();
        bar_chart_risk_severity_open_closed.getDescription().setEnabled(false);
        // Both y axes start at 0 so bar heights match the counts. The y labels are hidden.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                // Fractional axis values are floored to whole numbers. For example, 3.7 is shown
                // as "3".
                return String.valueOf((int) Math.floor(v));
            }
        });

        YAxis rightAxis = bar_chart_risk_severity_open_closed.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_risk_severity_open_closed.getDescription().setEnabled(false);
        // setData must come before setVisibleXRange, because the visible range is worked out from
        // the chart's current data.
        bar_chart_risk_severity_open_closed.setData(barData);
        bar_chart_risk_severity_open_closed.setWillNotDraw(false);
        bar_chart_risk_severity_open_closed.notifyDataSetChanged();
        bar_chart_risk_severity_open_closed.invalidate();
        // At most about four bars show at once, and the user scrolls to see the rest.
        bar_chart_risk_severity_open_closed.setVisibleXRange(0, 4);
        bar_chart_risk_severity_open_closed.resetViewPortOffsets();
        // The extra 15 at the bottom leaves room for the rotated x labels.
        bar_chart_risk_severity_open_closed.setExtraOffsets(5,5,5,15);
        // The scroll hint shows only when there are more labels than the four bars that fit in
        // view. For example, 5 labels shows the hint, while 4 hides it.
        if(arrSiteLead.size()>4){
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.VISIBLE);
        } else tv_scroll_left_to_view_more_obser_category.setVisibility(View.GONE);
    }

}
