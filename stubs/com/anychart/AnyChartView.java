package com.anychart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anychart.core.Chart;

/**
 * Stand-in for AnyChart's AnyChartView (the library is not served; it need not draw charts): a vertical
 * list showing the chart's title, then each series' name and one "label: value" line per point.
 */
public class AnyChartView extends LinearLayout {

    public AnyChartView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the chart as text lines in this stub, where the library draws it in a web view.
     */
    public void setChart(Chart chart) {
        removeAllViews();
        if (chart.getTitle() != null && !chart.getTitle().isEmpty()) addLine(chart.getTitle());
        for (String line : chart.lines()) addLine(line);
    }

    private void addLine(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        addView(line);
    }
}
