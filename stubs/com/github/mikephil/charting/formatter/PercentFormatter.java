package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's percent formatter (not served by the registry): one decimal and a
 * percent sign when the pie shows its values as percentages, the plain number otherwise.
 */
public class PercentFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart pieChart;

    public PercentFormatter(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        // MPAndroidChart's getFormattedValue always adds the percent sign; only its pie label
        // checks the chart.
        return pieChart.isUsePercentValuesEnabled() ? format.format(value) + " %" : format.format(value);
    }
}
