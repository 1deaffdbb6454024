package com.nortavex;
import android.content.Context;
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

/**
 * Fragment that draws two bar charts, system audit and 3 layer audit, and opens a drill-down
 * screen when a bar is tapped. Bar i of each chart shows the label arrName[i] and drills down with
 * the id arrId[i].
 */
public class ObservationGraphFragment extends Fragment {
    private String TAG = getClass().getSimpleName();
    BarChart bar_chart_system_audit, bar_chart_three_layer_audit;

    TextView tv_three_layer_audit_scroll_right_to_view_more;

    int temp_role = 0;
    String sel_year = "";
    String str_bu_id = "";
    String str_pId = "";
    String str_divId = "";
    float rotationAngle = 0f;

    String buId = "0";
    String divId = "";
    String projectId = "0";
    String from_date_to_snd = "";
    String to_date_to_snd = "";
    int role = 0;
    Users users;
    Permission permission;
    Projects projects;
    Context context;
    ArrayList<Projects> projectList;
    String BASE_URL;


    /**
     * Fills the system audit chart. Entry x values are used as indexes into arrName and arrId, so
     * entries must sit at x = 0, 1, 2 and so on, and both lists must be at least as long as the
     * entries.
     */
    private void setSysAuditCount(List<BarEntry> yVals1, final List<String> arrName, final List<String> arrId) {

        BarDataSet set1;
        set1 = new BarDataSet(yVals1,
                "System Audit");
        set1.setValueFormatter(new DecimalRemover());

        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_system_audit.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);

        // to change x axis name
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // "value" represents the position of the label on the axis (x or y)

                Log.e(TAG, "value=" + (int)value);

                // The axis may ask for positions outside the data, for example -1 or size when it
                // pads the ends. Those get an empty label instead of an IndexOutOfBoundsException.
                if((int)value > -1 && (int)value < arrName.size()) {
                    // Long names are cut to 17 so the labels don't overlap at four visible bars.
                    return ellipsize(arrName.get((int) value), 17);
                } else {
                  return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity keeps the axis at whole-number steps, so a fractional position such as 1.5
        // is never asked for and the same label is not repeated.
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_system_audit.getAxisLeft();
        bar_chart_system_audit.getDescription().setEnabled(false);
        // Counts are never negative, so both axes start at 0 and the bars grow from the bottom
        // edge.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Floor keeps whole counts as the labels. For example, 2.9 shows as 2.
                return String.valueOf((int)Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_system_audit.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        bar_chart_system_audit.getDescription().setEnabled(false);
        bar_chart_system_audit.setData(data);
        bar_chart_system_audit.setWillNotDraw(false);
        // notifyDataSetChanged must follow setData so the chart recalculates its min and max
        // before invalidate redraws it.
        bar_chart_system_audit.notifyDataSetChanged();
        bar_chart_system_audit.invalidate();
        bar_chart_system_audit.resetViewPortOffsets();
        // Must come after setData. It limits the view to about four bars, and any further bars are
        // reached by scrolling sideways.
        bar_chart_system_audit.setVisibleXRange(0f, 4f);

        // The extra 15 at the bottom leaves room for the x labels, which may be rotated by
        // rotationAngle.
        bar_chart_system_audit.setExtraOffsets(5f, 5f, 5f, 15f);

        // This shows the same hint view as the 3 layer chart, so whichever chart is filled last
        // decides whether the hint is visible.
        if(arrName.size() > 4){
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.VISIBLE);
        } else {
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.GONE);
        }

        bar_chart_system_audit.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // e.getX() is cast to an index. It only matches the tapped bar while the entries
                // use x = 0..n-1.
                String id = arrId.get((int) e.getX());

                String id2346 = arrId.get((int) e.getX());
                // Role 1 always sends temp_role 0. Any other role sends the temp_role left over
                // from earlier.
                if (role == 1) {
                    temp_role = 0;
                }
                // Null or empty filters are sent as "0", which is the "no filter" value that the
                // checks below test for.
                str_bu_id = buId;
                if (buId == null || buId.isEmpty()) {
                    str_bu_id = "0";
                }

                Log.e(TAG, "id2346=" + id2346);
                str_pId = projectId;
                if (projectId == null || projectId.isEmpty()) {
                    str_pId = "0";
                }


                str_divId = divId;
                if (divId == null || divId.isEmpty()) {
                    str_divId = "0";
                }
                Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                // The tapped bar's id goes out as the month extra. This chart opens the same
                // screen whatever filters are set.
                intent.putExtra(Constants.month, id2346);
                intent.putExtra(Constants.year, sel_year);
                intent.putExtra(Constants.divisionId, str_divId);
                intent.putExtra(Constants.buId, str_bu_id);
                intent.putExtra(Constants.project_id, str_pId);
                intent.putExtra(Constants.from_date, from_date_to_snd);
                intent.putExtra(Constants.to_date, to_date_to_snd);
                intent.putExtra(Constants.role, temp_role);
                intent.putExtra(Constants.title, getResources().getString(R.string.system_audit));

                startActivity(intent);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Fills the 3 layer audit chart. It is configured the same way as the system audit chart, but
     * a tap goes to a different screen depending on which filters are set.
     */
    private void setThreeLayerAuditCount(List<BarEntry> yVals1, final List<String> arrName, final List<String> arrId) {

        BarDataSet set1;
        set1 = new BarDataSet(yVals1,
                "3 Layer Audit");
        set1.setValueFormatter(new DecimalRemover());

        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_three_layer_audit.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);

        // to change x axis name
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // "value" represents the position of the label on the axis (x or y)

                Log.e(TAG, "value=" + (int)value);

                if((int)value > -1 && (int)value < arrName.size()) {
                    return ellipsize(arrName.get((int) value), 17);
                } else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_three_layer_audit.getAxisLeft();
        bar_chart_three_layer_audit.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_three_layer_audit.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        bar_chart_three_layer_audit.getDescription().setEnabled(false);
        bar_chart_three_layer_audit.setData(data);
        bar_chart_three_layer_audit.setWillNotDraw(false);
        bar_chart_three_layer_audit.notifyDataSetChanged();
        bar_chart_three_layer_audit.invalidate();
        bar_chart_three_layer_audit.resetViewPortOffsets();
        bar_chart_three_layer_audit.setVisibleXRange(0f, 4f);

        bar_chart_three_layer_audit.setExtraOffsets(5f, 5f, 5f, 15f);

        if(arrName.size() > 4){
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.VISIBLE);
        } else {
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.GONE);
        }

        bar_chart_three_layer_audit.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // id is the tapped bar's id. The screen that opens decides what it means: a
                // division for the bu-wise graph, a bu for the project graph, or a bu and project
                // in the layer drill-down.
                String id = arrId.get((int) e.getX());
                String id2346 = arrId.get((int) e.getX());
                if (role == 1) {
                    temp_role = 0;
                }
                str_bu_id = buId;
                if (buId == null || buId.isEmpty()) {
                    str_bu_id = "0";
                }
                str_pId = projectId;
                if (projectId == null || projectId.isEmpty()) {
                    str_pId = "0";
                }


                str_divId = divId;
                if (divId == null || divId.isEmpty()) {
                    str_divId = "0";
                }
                // With no filter set and temp_role 1 or 2, the bars are divisions, so the tap
                // opens the bu-wise graph.
                if (str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0")
                        && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {
                    Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.divisionId, id);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.role, temp_role);
                    intent.putExtra(Constants.title, getResources().getString(R.string.three_layer_audit));

                    startActivity(intent);
                } else if (!str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0")
                        && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {
                    // The activity is built from the context field, not getActivity(), so context
                    // must already be set before a bar is tapped.
                    Intent intent = new Intent(context, EHSGraphProjectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.buId, id);
                    intent.putExtra(Constants.divisionId, str_divId);
                    intent.putExtra(Constants.role, role);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.three_layer_audit));
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    startActivity(intent);
                } else if (!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0")
                        && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {
                    Intent intent = new Intent(context, EHSLayerWiseDrilldownActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.buId, id);
                    intent.putExtra(Constants.divisionId, str_divId);
                    intent.putExtra(Constants.project_id, id);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.three_layer_audit));
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    startActivity(intent);
                } else if (!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0")
                        && !str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {
                    Intent intent = new Intent(context, EHSLayerWiseDrilldownActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.buId, id);
                    intent.putExtra(Constants.divisionId, str_divId);
                    intent.putExtra(Constants.project_id, id);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.three_layer_audit));
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    startActivity(intent);
                } else if (str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0")
                        && !str_pId.equalsIgnoreCase("0") && temp_role==0) {
                    //LayerWise
                        Intent intent = new Intent(context, EHSLayerWiseDrilldownActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        intent.putExtra(Constants.buId, id);
                        intent.putExtra(Constants.divisionId, str_divId);
                        intent.putExtra(Constants.project_id, id);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.title, getResources().getString(R.string.three_layer_audit));
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        startActivity(intent);
                }


            }

            @Override
            public void onNothingSelected() {

            }
        });
    }
}
