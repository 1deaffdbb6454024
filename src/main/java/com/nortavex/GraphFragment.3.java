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

/**
 * Hosts three MPAndroidChart bar charts; each setter takes entries and a parallel label list whose
 * position i is the label for the bar at x = i, so both lists must be built in the same order.
 */
public class GraphFragment  extends Fragment {

    BarChart barChart1, bar_chart_inspection_type, bar_chart_work_permit_total;

    private String TAG = this.getClass().getSimpleName();

    String buId="0", divId = "", projectId = "0",from_date_to_snd = "", to_date_to_snd = "";
    float rotationAngle = 0;

    int role = 0;

    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
    Permission permission;

    TextView tv_scroll_left_to_view_more_obser_category;

    private void setInspectionTypeCount(List<BarEntry> yVals1, List<String> arrSiteLead, ArrayList<String> arrInspectionId){

        bar_chart_inspection_type.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
               // The bar's x value is used directly as a list position, so entries must have been
               // created with x = 0, 1, 2... in the same order as arrInspectionId; any other x
               // throws IndexOutOfBoundsException on tap.
               int index = (int) e.getX();
               String inspectionId = arrInspectionId.get(index);

               // Only roles 2 and 1 navigate; a tap under any other role value does nothing.
               if (role == 2) {

                   // Open the next level below the currently selected division / BU / project
                   if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {

                       // Division is set but BU is empty, null or "0", so the tap drills down to
                       // the BU level for that division. The "0" check is case-insensitive but "0"
                       // has no case, so it behaves like equals.
                       if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")
                               && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {

                           Log.e(TAG, "BU  API called");
                           Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                           Bundle extra = new Bundle();
                           extra.putSerializable("projects", projects);
                           extra.putSerializable("users", users);
                           extra.putSerializable("permission", permission);
                           extra.putSerializable("projectlist", projectList);
                           extra.putString("BASE_URL", BASE_URL);
                           intent.putExtras(extra);
                           intent.putExtra(Constants.divisionId, divId);
                           intent.putExtra(Constants.work_permit_type, "");
                           intent.putExtra(Constants.from_date, from_date_to_snd);
                           intent.putExtra(Constants.to_date, to_date_to_snd);
                           intent.putExtra(Constants.inspection_type_id, inspectionId);
                           intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                           startActivity(intent);

                       } else if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")) {

                           // BU is set but project is not, so the tap drills down to the project
                           // list for that BU.
                           if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")
                                   && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {

                               Log.e(TAG, "Project  API called");
                               Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                               Bundle extra = new Bundle();
                               extra.putSerializable("projects", projects);
                               extra.putSerializable("users", users);
                               extra.putSerializable("permission", permission);
                               extra.putSerializable("projectlist", projectList);
                               extra.putString("BASE_URL", BASE_URL);
                               intent.putExtras(extra);
                               intent.putExtra(Constants.buId, buId);
                               intent.putExtra(Constants.work_permit_type, "");
                               intent.putExtra(Constants.from_date, from_date_to_snd);
                               intent.putExtra(Constants.to_date, to_date_to_snd);
                               intent.putExtra(Constants.inspection_type_id, inspectionId);
                               intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                               startActivity(intent);

                           } else if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {

                               // This repeats the enclosing else-if condition and is always true
                               // here; the detail screen needs the single project id.
                               if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                   Intent intent = new Intent(getActivity(), EHSGraphDetailActivity.class);
                                   Bundle extra = new Bundle();
                                   extra.putSerializable("projects", projects);
                                   extra.putSerializable("users", users);
                                   extra.putSerializable("permission", permission);
                                   extra.putSerializable("projectlist", projectList);
                                   extra.putString("BASE_URL", BASE_URL);
                                   intent.putExtras(extra);
                                   intent.putExtra(Constants.inspection_type_id, inspectionId);
                                   intent.putExtra(Constants.permit_id, "");
                                   intent.putExtra(Constants.project_id, projectId);
                                   intent.putExtra(Constants.work_permit_type, "");
                                   intent.putExtra(Constants.from_date, from_date_to_snd);
                                   intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                                   intent.putExtra(Constants.to_date, to_date_to_snd);
                                   startActivity(intent);
                               }

                           } else {

                               // Reached when BU and project are both set but the project test
                               // above fails, which cannot happen with the same values, so in
                               // practice this matches the project-list branch only in layout.
                               Log.e(TAG, "Project API called");
                               Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                               Bundle extra = new Bundle();
                               extra.putSerializable("projects", projects);
                               extra.putSerializable("users", users);
                               extra.putSerializable("permission", permission);
                               extra.putSerializable("projectlist", projectList);
                               extra.putString("BASE_URL", BASE_URL);
                               intent.putExtras(extra);
                               intent.putExtra(Constants.buId, buId);
                               intent.putExtra(Constants.work_permit_type, "");
                               intent.putExtra(Constants.from_date, from_date_to_snd);
                               intent.putExtra(Constants.to_date, to_date_to_snd);
                               intent.putExtra(Constants.inspection_type_id, inspectionId);
                               intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                               startActivity(intent);
                           }

                       } else {

                           // Only reachable when divId is set and the first inner test is false
                           // because buId is set, yet the second test also requires buId set; with
                           // plain string values this branch is never taken.
                           Log.e(TAG, "BU  API called");
                           Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                           Bundle extra = new Bundle();
                           extra.putSerializable("projects", projects);
                           extra.putSerializable("users", users);
                           extra.putSerializable("permission", permission);
                           extra.putSerializable("projectlist", projectList);
                           extra.putString("BASE_URL", BASE_URL);
                           intent.putExtras(extra);
                           intent.putExtra(Constants.divisionId, divId);
                           intent.putExtra(Constants.work_permit_type, "");
                           intent.putExtra(Constants.from_date, from_date_to_snd);
                           intent.putExtra(Constants.to_date, to_date_to_snd);
                           intent.putExtra(Constants.inspection_type_id, inspectionId);
                           intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                           startActivity(intent);
                       }

                   } else {

                       // No usable division is selected (empty, null or "0"), so the tap opens the
                       // division-wise screen, passing divId as it stands.
                       Log.e(TAG, "Division  API called");
                       Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                       Bundle extra = new Bundle();
                       extra.putSerializable("projects", projects);
                       extra.putSerializable("users", users);
                       extra.putSerializable("permission", permission);
                       extra.putSerializable("projectlist", projectList);
                       extra.putString("BASE_URL", BASE_URL);
                       intent.putExtras(extra);
                       intent.putExtra(Constants.divisionId, divId);
                       intent.putExtra(Constants.work_permit_type, "");
                       intent.putExtra(Constants.from_date, from_date_to_snd);
                       intent.putExtra(Constants.to_date, to_date_to_snd);
                       intent.putExtra(Constants.inspection_type_id, inspectionId);
                       intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                       startActivity(intent);
                   }

               } else if (role == 1) {

                   // Role 1 goes straight to the detail screen for the current project id without
                   // any division or BU drill-down, even if projectId is still "0".
                   Intent intent = new Intent(getActivity(), EHSGraphDetailActivity.class);
                   Bundle extra = new Bundle();
                   extra.putSerializable("projects", projects);
                   extra.putSerializable("users", users);
                   extra.putSerializable("permission", permission);
                   extra.putSerializable("projectlist", projectList);
                   extra.putString("BASE_URL", BASE_URL);
                   intent.putExtras(extra);
                   intent.putExtra(Constants.inspection_type_id, inspectionId);
                   intent.putExtra(Constants.permit_id, "");
                   intent.putExtra(Constants.project_id, projectId);
                   intent.putExtra(Constants.work_permit_type, "");
                   intent.putExtra(Constants.from_date, from_date_to_snd);
                   intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                   intent.putExtra(Constants.to_date, to_date_to_snd);
                   startActivity(intent);
               }

            }

            // Clearing the selection is intentionally ignored; navigation happens only on a value
            // tap.
            @Override
            public void onNothingSelected() {

            }
        });

        // The listener is attached before data is set, so a tap cannot arrive against the old data
        // set with the new id list.
        BarDataSet set = new BarDataSet(yVals1, "Inspection Tracker");
        // DecimalRemover formats the bar value labels; counts arrive as floats in BarEntry.
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // Bar width is in x-axis units; 0.4 leaves a 0.6 gap between neighbouring bars spaced 1
        // apart.
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_inspection_type.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Casting truncates toward zero, so an axis value of 2.7 labels as bar 2;
                // granularity below keeps labels on whole steps.
                int index = (int) value;
                Log.e(TAG, "value=" + index);
                // The axis may ask for positions outside the data range, such as -1 or size, when
                // it pads its bounds; those get an empty label instead of an exception.
                if (index > -1 && index < arrSiteLead.size()) {
                    // Long names are shortened by ellipsize to a limit of 17 so rotated labels do
                    // not overlap or clip.
                    return  ellipsize(arrSiteLead.get(index), 17);
                } else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity keeps the axis from placing labels at fractional x values, which would
        // repeat the same name after truncation.
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_inspection_type.getAxisLeft();
        bar_chart_inspection_type.getDescription().setEnabled(false);
        // Pinning the minimum at 0 makes bars grow from zero even when every count is large, so
        // heights stay comparable.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Floor then cast shows whole counts; for value 3.9 the label is "3". Labels are
                // hidden on this axis, so this matters only if drawing is re-enabled.
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_inspection_type.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        // The bottom offset of 15 leaves room for the bottom x labels, which can be rotated by
        // rotationAngle.
        bar_chart_inspection_type.setExtraOffsets(5f, 5f, 5f, 15f);
        bar_chart_inspection_type.getDescription().setEnabled(false);
        bar_chart_inspection_type.setData(data);
        // Scaling and pinch zoom are off so a tap is always read as a bar selection, not a
        // gesture.
        bar_chart_inspection_type.setScaleEnabled(false);
        bar_chart_inspection_type.setPinchZoom(false);
        bar_chart_inspection_type.setWillNotDraw(false);
        // notifyDataSetChanged recalculates min and max after setData; invalidate then redraws
        // with the new values.
        bar_chart_inspection_type.notifyDataSetChanged();
        bar_chart_inspection_type.invalidate();
        // Resetting viewport offsets lets the chart recompute its own margins, combined with the
        // extra offsets set above.
        bar_chart_inspection_type.resetViewPortOffsets();
    }

    /**
     * Same layout as the inspection chart but without a tap listener, so bars here do not
     * navigate.
     */
    private void setWorkPermitTotal(List<BarEntry> yVals1, List<String> arrSiteLead) {

        BarDataSet set = new BarDataSet(yVals1, "Work Permit");
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_work_permit_total.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                Log.e(TAG, "value=" + index);
                if (index > -1 && index < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get(index), 17);
                } else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_work_permit_total.getAxisLeft();
        bar_chart_work_permit_total.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_work_permit_total.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_work_permit_total.getDescription().setEnabled(false);
        bar_chart_work_permit_total.setData(data);
        bar_chart_work_permit_total.setWillNotDraw(false);
        bar_chart_work_permit_total.notifyDataSetChanged();
        bar_chart_work_permit_total.invalidate();
        bar_chart_work_permit_total.resetViewPortOffsets();
        // Limits the window to 4 x units so extra bars are reached by horizontal scrolling; it is
        // called after setData because the range depends on loaded data.
        bar_chart_work_permit_total.setVisibleXRange(0, 4);
        // Extra offsets are applied after resetViewPortOffsets here, the reverse of the inspection
        // chart, so they are kept rather than overridden.
        bar_chart_work_permit_total.setExtraOffsets(5f, 5f, 5f, 15f);
    }

    private void setObservationType(List<BarEntry> yVals1, List<String> arrSiteLead) {

        BarDataSet set = new BarDataSet(yVals1, "Observation Category");
        // A black 1.5 pixel border sets this chart's bars apart from the plain bars of the other
        // two charts.
        set.setBarBorderColor(Color.parseColor("#000000"));
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setBarBorderWidth(1.5f);
        set.setColor(Color.parseColor("#106C93"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = barChart1.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                Log.e(TAG, "value=" + index);
                if (index > -1 && index < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get(index), 17);
                } else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = barChart1.getAxisLeft();
        barChart1.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxis = barChart1.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        barChart1.getDescription().setEnabled(false);
        barChart1.setData(data);
        barChart1.setWillNotDraw(false);
        barChart1.notifyDataSetChanged();
        barChart1.invalidate();
        // The visible range is set after data is loaded, as it must be, leaving about 4 bars on
        // screen at once.
        barChart1.setVisibleXRange(0, 4);
        barChart1.resetViewPortOffsets();
        barChart1.setExtraOffsets(5f, 5f, 5f, 15f);

        // The scroll hint appears only when there are more labels than the 4 that fit in the
        // visible range; with 4 or fewer, including an empty list, it is hidden.
        if(arrSiteLead.size() > 4){
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.VISIBLE);
        }else{
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.GONE);
        }

    }

}
