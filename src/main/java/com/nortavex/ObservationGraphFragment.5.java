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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.List;

public class ObservationGraphFragment extends Fragment {
    BarChart bar_chart_checklist_type, bar_chart_work_permit_total, bar_chart_inspection_type;
    float rotationAngle = 0F;
    private String TAG = getClass().getSimpleName();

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
     * Builds the checklist-type chart. arrbar and arrSiteLead are parallel: a bar at x = n is
     * labelled with arrSiteLead.get(n).
     */
    private void setChecklistTypeCount(List<BarEntry> arrbar, final List<String> arrSiteLead) {
        BarDataSet set1 = new BarDataSet(arrbar, "Inspection Tracker");
        set1.setValueFormatter(new DecimalRemover());

        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSetsCount = new ArrayList<>();
        dataSetsCount.add(set1);

        BarData data = new BarData(dataSetsCount);
        data.setValueTextSize(10f);
        // A bar width of 0.4 of the x-step leaves a gap between adjacent categories.
        data.setBarWidth(0.4f);

        XAxis x = bar_chart_checklist_type.getXAxis();

        x.setDrawGridLines(false);
        x.setLabelRotationAngle(rotationAngle);
        // The axis hands fractional positions to the formatter; the value is truncated to an index
        // and anything outside 0..size-1 gets an empty label, so extra ticks beyond the data show
        // nothing instead of throwing.
        x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + (int) value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    // Labels are cut by ellipsize to a maximum of 17 so long names do not overlap
                    // neighbouring bars.
                    return ellipsize(arrSiteLead.get((int) value), 17);
                } else {
                    return "";
                }
            }
        });
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity keeps ticks on whole steps, so each label lines up with one bar rather than
        // repeating for fractional positions.
        x.setGranularityEnabled(true);
        YAxis y = bar_chart_checklist_type.getAxisLeft();
        bar_chart_checklist_type.getDescription().setEnabled(false);
        // Both y axes start at zero so bar heights stay proportional to the counts.
        y.setAxisMinimum(0f);
        // Y labels are hidden; the formatter would only matter if labels were turned back on, and
        // floors values to whole numbers, e.g. 3.7 shows as 3.
        y.setDrawLabels(false);
        y.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        YAxis yAxis = bar_chart_checklist_type.getAxisRight();
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawAxisLine(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        bar_chart_checklist_type.getDescription().setEnabled(false);

        // Data is set before notifyDataSetChanged and invalidate so the chart recomputes its range
        // and redraws with the new entries.
        bar_chart_checklist_type.setData(data);
        bar_chart_checklist_type.setWillNotDraw(false);
        bar_chart_checklist_type.notifyDataSetChanged();
        bar_chart_checklist_type.invalidate();
        bar_chart_checklist_type.resetViewPortOffsets();
        // Visible range is applied after setData because it depends on the loaded x range; at most
        // 4 categories show at once and the rest are reached by scrolling.
        bar_chart_checklist_type.setVisibleXRange(0, 4);
        // Extra bottom offset leaves room for the x labels below the bars.
        bar_chart_checklist_type.setExtraOffsets(5,5,5,15);
    }

    /**
     * Builds the inspection-type chart and makes each bar open a drill-down screen. arrSiteLead
     * supplies labels and arrInspectionId the id sent on tap; both are indexed by the bar's x.
     */
    private void setInspectionTypeCount(List<BarEntry> arrbar, final List<String> arrSiteLead, final ArrayList<String> arrInspectionId) {
        // The listener is attached before the data so it is in place as soon as the chart shows
        // bars.
        bar_chart_inspection_type.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                 // The bar's x value is used directly as an index into arrInspectionId, so entries
                 // must be built with x = 0, 1, 2… in the same order as that list; any other x
                 // throws IndexOutOfBoundsException here.
                 String inspection_id=arrInspectionId.get((int)e.getX());
                // Open the next drill-down level (division, BU, project or detail) based on the current filters
                if (role==2){
                    // Ids count as unset when null, empty or "0" (case-insensitive compare); buId
                    // and projectId start at "0", divId at "", so all three begin unset.
                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {
                        // With a division chosen but no BU, the next level is the BU-wise graph
                        // for that division.
                        if (divId!=null && !divId.isEmpty() && !divId.equalsIgnoreCase("0") && (buId==null || buId.isEmpty() || buId.equalsIgnoreCase("0"))){
                            Log.e(TAG,"BU  API called");
                            Intent i = new Intent(getActivity(), BuWiseGraphActivity.class);
                            // Every target screen gets the same shared objects and base URL in the
                            // bundle, plus level-specific extras added after putExtras.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            i.putExtras(bundle);
                            i.putExtra(Constants.divisionId, divId);
                            i.putExtra(Constants.work_permit_type, "");
                            i.putExtra(Constants.from_date, from_date_to_snd);
                            i.putExtra(Constants.to_date, to_date_to_snd);
                            i.putExtra(Constants.inspection_type_id, inspection_id);
                            i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                            startActivity(i);


                        }else if (buId!=null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")){
                            // BU set but project unset: open the project-wise graph for that BU.
                            if (buId!=null && !buId.isEmpty() && !buId.equalsIgnoreCase("0") && (projectId==null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
                                Log.e(TAG, "Project  API called");

                                Intent i = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                i.putExtras(bundle);

                                i.putExtra(Constants.buId, buId);
                                i.putExtra(Constants.work_permit_type, "");
                                i.putExtra(Constants.from_date, from_date_to_snd);
                                i.putExtra(Constants.to_date, to_date_to_snd);
                                i.putExtra(Constants.inspection_type_id, inspection_id);
                                i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                                startActivity(i);
                            }else if (projectId!=null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")){
                                if (projectId!=null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {

                                    Intent i = new Intent(getActivity(), EHSGraphDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);
                                    i.putExtras(bundle);

                                    i.putExtra(Constants.inspection_type_id, inspection_id);
                                    i.putExtra(Constants.permit_id, "");
                                    i.putExtra(Constants.project_id, projectId);
                                    i.putExtra(Constants.work_permit_type, "");
                                    i.putExtra(Constants.from_date, from_date_to_snd);
                                    i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                                    i.putExtra(Constants.to_date, to_date_to_snd);

                                    startActivity(i);
                                }
                            }else {
                                Log.e(TAG, "Project API called");

                                Intent i = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                i.putExtras(bundle);

                                i.putExtra(Constants.buId, buId);
                                i.putExtra(Constants.work_permit_type, "");
                                i.putExtra(Constants.from_date, from_date_to_snd);
                                i.putExtra(Constants.to_date, to_date_to_snd);
                                i.putExtra(Constants.inspection_type_id, inspection_id);
                                i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                                startActivity(i);
                            }

                        }else {
                            Log.e(TAG,"BU  API called");
                            Intent i = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            i.putExtras(bundle);
                            i.putExtra(Constants.divisionId, divId);
                            i.putExtra(Constants.work_permit_type, "");
                            i.putExtra(Constants.from_date, from_date_to_snd);
                            i.putExtra(Constants.to_date, to_date_to_snd);
                            i.putExtra(Constants.inspection_type_id, inspection_id);
                            i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                            startActivity(i);
                        }



                    }else {

                        Log.e(TAG,"Division  API called");
                        Intent i = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        i.putExtras(bundle);

                        i.putExtra(Constants.divisionId, divId);
                        i.putExtra(Constants.work_permit_type, "");
                        i.putExtra(Constants.from_date, from_date_to_snd);
                        i.putExtra(Constants.to_date, to_date_to_snd);
                        i.putExtra(Constants.inspection_type_id, inspection_id);
                        i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                        startActivity(i);
                    }

                }else if(role==1){
                    Intent i = new Intent(getActivity(), EHSGraphDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    i.putExtras(bundle);

                    i.putExtra(Constants.inspection_type_id, inspection_id);
                    i.putExtra(Constants.permit_id, "");
                    i.putExtra(Constants.project_id, projectId);
                    i.putExtra(Constants.work_permit_type, "");
                    i.putExtra(Constants.from_date, from_date_to_snd);
                    i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                    i.putExtra(Constants.to_date, to_date_to_snd);

                    startActivity(i);
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });


        BarDataSet set1 = new BarDataSet(arrbar, "Inspection Tracker");
        set1.setValueFormatter(new DecimalRemover());

        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSetsCount = new ArrayList<>();
        dataSetsCount.add(set1);

        BarData data = new BarData(dataSetsCount);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis x = bar_chart_inspection_type.getXAxis();

        x.setDrawGridLines(false);
        x.setLabelRotationAngle(rotationAngle);
        x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + (int) value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get((int) value), 17);
                } else {
                    return "";
                }
            }
        });
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setGranularityEnabled(true);
        YAxis y = bar_chart_inspection_type.getAxisLeft();
        bar_chart_inspection_type.getDescription().setEnabled(false);
        y.setAxisMinimum(0f);
        y.setDrawLabels(false);
        y.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        YAxis yAxis = bar_chart_inspection_type.getAxisRight();
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawAxisLine(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        bar_chart_inspection_type.setExtraOffsets(5,5,5,15);
        bar_chart_inspection_type.getDescription().setEnabled(false);
        bar_chart_inspection_type.setData(data);
        // Zoom is turned off on this chart only, so taps go to bar selection instead of scaling.
        bar_chart_inspection_type.setScaleEnabled(false);
        bar_chart_inspection_type.setPinchZoom(false);

        bar_chart_inspection_type.setWillNotDraw(false);
        bar_chart_inspection_type.notifyDataSetChanged();
        bar_chart_inspection_type.invalidate();
        // Unlike the other two charts, no visible range is set here, so all categories fit in view
        // at once.
        bar_chart_inspection_type.resetViewPortOffsets();
    }


    /**
     * Builds the work-permit total chart with the same layout as the checklist chart; arrSiteLead
     * must be parallel to arrbar by x index.
     */
    private void setWorkPermitTotal(List<BarEntry> arrbar, final List<String> arrSiteLead) {
        BarDataSet set1 = new BarDataSet(arrbar, "Work Permit");
        set1.setValueFormatter(new DecimalRemover());

        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSetsCount = new ArrayList<>();
        dataSetsCount.add(set1);

        BarData data = new BarData(dataSetsCount);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis x = bar_chart_work_permit_total.getXAxis();

        x.setDrawGridLines(false);
        x.setLabelRotationAngle(rotationAngle);
        x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + (int) value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get((int) value), 17);
                } else {
                    return "";
                }
            }
        });
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setGranularityEnabled(true);
        YAxis y = bar_chart_work_permit_total.getAxisLeft();
        bar_chart_work_permit_total.getDescription().setEnabled(false);
        y.setAxisMinimum(0f);
        y.setDrawLabels(false);
        y.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        YAxis yAxis = bar_chart_work_permit_total.getAxisRight();
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawAxisLine(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        bar_chart_work_permit_total.getDescription().setEnabled(false);

        bar_chart_work_permit_total.setData(data);
        bar_chart_work_permit_total.setWillNotDraw(false);
        bar_chart_work_permit_total.notifyDataSetChanged();
        bar_chart_work_permit_total.invalidate();
        bar_chart_work_permit_total.resetViewPortOffsets();
        // Limits the view to 4 categories at a time, after setData so the range is known.
        bar_chart_work_permit_total.setVisibleXRange(0, 4);
        bar_chart_work_permit_total.setExtraOffsets(5,5,5,15);
    }
}
