package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart's marker (not served by the registry): a view from the given layout
 * that a chart shows below its lines for the entry last tapped, after refreshContent has filled it.
 */
public class MarkerView extends RelativeLayout {

    private Chart chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(Chart chart) {
        this.chart = chart;
    }

    /** Subclasses fill the view for the entry first; then it is measured and laid out anew. */
    public void refreshContent(Entry e, Highlight highlight) {
        // Only asks for a later layout pass; MPAndroidChart's marker measures and lays itself out
        // right here.
        requestLayout();
    }

    /** Where the marker sits relative to the point it marks. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }
}
