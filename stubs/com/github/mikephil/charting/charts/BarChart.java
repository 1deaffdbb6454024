package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's bar chart (not served by the registry): shows each data set's label,
 * then a line per bar, "x label: value", the x label from the x axis's formatter and the value from
 * the set's. Keeps the rest of what the code sets (zoom, offsets, visible range) without drawing.
 */
public class BarChart extends Chart {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private BarData data;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean fitBars;
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow;
    private boolean drawGridBackground;
    private float[] extraOffsets = new float[4];
    private float visibleXRangeMinimum;
    private float visibleXRangeMaximum;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    /** Groups the bars of the data's sets (BarData.groupBars) and shows the data again. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        data.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    void showData() {
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            addLine(set.getLabel());
            List<BarEntry> values = set.getValues();
            for (int j = 0; j < values.size(); j++) {
                BarEntry entry = values.get(j);
                // The x axis formatter names each bar here, whereas MPAndroidChart draws a bar's
                // value label with the data set's formatter alone and uses the axis formatter for
                // axis labels.
                String text = format(xAxis.getValueFormatter(), entry.getX()) + ": " + format(set.getValueFormatter(), entry.getY());
                addEntryLine(text, color(set.getColors(), j), entry, new Highlight(i), data.isHighlightEnabled());
            }
        }
    }

    /**
     * This flag and the touch and drawing flags below are only stored and nothing here reads them,
     * whereas MPAndroidChart changes its gestures and drawing with them.
     */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.extraOffsets = new float[]{left, top, right, bottom};
    }

    /** The chart keeps no fixed view port offsets, so there are none to reset. */
    public void resetViewPortOffsets() {
    }

    /**
     * This is only stored, whereas MPAndroidChart narrows the viewport to this x range; here every
     * bar still gets a line.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        this.visibleXRangeMinimum = minXRange;
        this.visibleXRangeMaximum = maxXRange;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
    }

    /** Nothing is drawn, so nothing animates: the data shows at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
    }
}
