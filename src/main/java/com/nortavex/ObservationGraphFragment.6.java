package com.nortavex;

import android.graphics.Color;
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
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds and styles the observation bar charts (category, hazard type, cause of incident)
 * and provides a helper that shortens long labels.
 */
public class ObservationGraphFragment extends Fragment {

    BarChart barChart1,bar_chart_hazard,bar_chart_incident_of_cause;
    TextView tv_scroll_left_to_view_more_obser_category,tv_scroll_left_to_view_more_obser_hazard_type;
    float rotationAngle = 0f;
    private String TAG = this.getClass().getSimpleName();

    private void setObservationType(List<BarEntry> barList,final List<String> arrSiteLead) {


        BarDataSet DataSet1 = new BarDataSet(barList, "Observation Category");

        DataSet1.setBarBorderColor(Color.parseColor("#000000"));
        DataSet1.setValueFormatter(new DecimalRemover());
        DataSet1.setDrawIcons(false);
        DataSet1.setBarBorderWidth(1.5f);
        DataSet1.setColor(Color.parseColor("#106C93"));

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(DataSet1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10);
        // A width of 0.4 of each x step leaves a gap between neighbouring bars.
        data.setBarWidth(0.4f);
        XAxis xAxis = barChart1.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + (int)value);
                // the bar index maps to a label; anything outside the list gets no label
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {

                    // X values are bar indexes into arrSiteLead, so the list must be in the same
                    // order as the entries in barList. Labels are capped at 17 characters so they
                    // fit under a 0.4-wide bar.
                    return ellipsize(arrSiteLead.get((int) value),17);
                } else {
                    return "";
                }
            }

        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity keeps x labels on whole steps. Without it, fractional x values would
        // truncate to the same index and repeat a label.
        xAxis.setGranularityEnabled(true);


        YAxis leftAxis = barChart1.getAxisLeft();
        barChart1.getDescription().setEnabled(false);
        // Starting at zero keeps bar heights in proportion to their counts instead of to the
        // smallest value.
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Counts are whole numbers, so fractional tick values are floored. For example,
                // 2.5 shows as "2".
                return String.valueOf((int) Math.floor(value));
            }
        });



        YAxis rightAxis = barChart1.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0);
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
        // The visible range is set after setData because it is worked out from the loaded data. It
        // caps the view at four bars, and the rest are reached by scrolling.
        barChart1.setVisibleXRange(0, 4);
        barChart1.resetViewPortOffsets();
        // The extra bottom offset of 15 leaves room for the x labels under the bars.
        barChart1.setExtraOffsets(5,5,5,15);
        // only four bars fit at once; hint that the rest can be scrolled to
        if(arrSiteLead.size() > 4){
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.VISIBLE);
        }else {
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.GONE);
        }
    }

    /**
     * Same setup as the observation category chart, but on the hazard chart, in a lighter colour
     * and with no bar border.
     */
    private void setHazardType(List<BarEntry> barList,final List<String> arrSiteLead) {


        BarDataSet DataSet1 = new BarDataSet(barList, "Hazard Type");

        DataSet1.setValueFormatter(new DecimalRemover());
        DataSet1.setDrawIcons(false);
        DataSet1.setColor(Color.parseColor("#3EA9FB"));

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(DataSet1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10);
        data.setBarWidth(0.4f);
        XAxis xAxis = bar_chart_hazard.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + (int)value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {

                    return ellipsize(arrSiteLead.get((int) value),17);
                } else {
                    return "";
                }
            }

        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);


        YAxis leftAxis = bar_chart_hazard.getAxisLeft();
        bar_chart_hazard.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });



        YAxis rightAxis = bar_chart_hazard.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        bar_chart_hazard.getDescription().setEnabled(false);
        bar_chart_hazard.setData(data);

        bar_chart_hazard.setWillNotDraw(false);
        bar_chart_hazard.notifyDataSetChanged();
        bar_chart_hazard.invalidate();
        bar_chart_hazard.setVisibleXRange(0, 4);
        bar_chart_hazard.setExtraOffsets(5,5,5,15);
        if(arrSiteLead.size() > 4){
            tv_scroll_left_to_view_more_obser_hazard_type.setVisibility(View.VISIBLE);
        }else {
            tv_scroll_left_to_view_more_obser_hazard_type.setVisibility(View.GONE);
        }
    }

    /**
     * Same setup again for the cause-of-incident chart. The offsets are set before setData here,
     * and no scroll hint is toggled, even when there are more than four bars.
     */
    private void setCauseOfIncident(List<BarEntry> barList,final List<String> arrSiteLead) {


        BarDataSet DataSet1 = new BarDataSet(barList, "Cause Of Incident");

        DataSet1.setValueFormatter(new DecimalRemover());
        DataSet1.setDrawIcons(false);
        DataSet1.setColor(Color.parseColor("#3EA9FB"));

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(DataSet1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10);
        data.setBarWidth(0.4f);
        XAxis xAxis = bar_chart_incident_of_cause.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + (int)value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {

                    return ellipsize(arrSiteLead.get((int) value),17);
                } else {
                    return "";
                }
            }

        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);


        YAxis leftAxis = bar_chart_incident_of_cause.getAxisLeft();
        bar_chart_incident_of_cause.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });



        YAxis rightAxis = bar_chart_incident_of_cause.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        bar_chart_incident_of_cause.getDescription().setEnabled(false);
        bar_chart_incident_of_cause.setExtraOffsets(5,5,5,15);
        bar_chart_incident_of_cause.setData(data);

        bar_chart_incident_of_cause.setWillNotDraw(false);
        bar_chart_incident_of_cause.notifyDataSetChanged();
        bar_chart_incident_of_cause.invalidate();
        bar_chart_incident_of_cause.setVisibleXRange(0, 4);
    }
    /**
     * Shortens a label to at most maxLength characters, with the last three being "...". With
     * maxLength 17, a 20-character label becomes its first 14 characters plus "...", 17 in all.
     * The check is "<", so a label of exactly maxLength characters is also cut. Null comes back
     * unchanged. maxLength must be at least 3, or the substring end goes negative and throws.
     */
    public static String ellipsize(String input, int maxLength) {
        String ellip = "...";
        if (input == null || input.length() < maxLength) {
            return input;
        }
        // maxLength minus the ellipsis length keeps the result within maxLength characters.
        return input.substring(0, maxLength - ellip.length()) + ellip;
    }

}
