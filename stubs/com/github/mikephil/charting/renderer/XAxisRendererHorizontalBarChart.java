package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's x axis renderer of horizontal bar charts (not served by the
 * registry): works out where the axis labels go (the axis's mEntries). The stand-in charts draw no
 * axis, so the view port, transformer and chart are not used and there is no label size to measure.
 */
public class XAxisRendererHorizontalBarChart {

    protected AxisBase mAxis;

    public XAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart) {
        this.mAxis = xAxis;
    }

    /** Spreads the axis's label count evenly from min to max. */
    protected void computeAxisValues(float min, float max) {
        // Spreads the count evenly; MPAndroidChart rounds the interval and honours granularity
        // unless the label count is forced.
        int count = mAxis.getLabelCount();
        mAxis.mEntryCount = count;
        mAxis.mEntries = new float[count];
        float interval = count > 1 ? (max - min) / (count - 1) : 0f;
        for (int i = 0; i < count; i++) mAxis.mEntries[i] = min + i * interval;
        computeSize();
    }

    protected void computeSize() {
    }
}
