package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's chart view (not served by the registry). It draws no chart: it shows
 * its data as lines of text, a line naming each data set and under it a line per entry with a swatch
 * of the entry's colour, rebuilt when the data is set or changed and on invalidate(). Tapping an
 * entry's line selects it: the marker shows it and the listener hears of it; tapping the chart
 * elsewhere tells the listener nothing is selected.
 */
public abstract class Chart extends LinearLayout {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener listener;
    private MarkerView marker;
    private boolean showing;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnClickListener(v -> {
            if (listener != null) listener.onNothingSelected();
        });
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void notifyDataSetChanged() {
        show();
    }

    /**
     * Each call rebuilds every line view, unlike MPAndroidChart, where invalidate() only redraws
     * the canvas.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        show();
    }

    /** Adds the lines of the chart's data (addLine, addEntryLine). */
    abstract void showData();

    private void show() {
        if (showing) return;
        showing = true;
        removeAllViews();
        showData();
        showing = false;
    }

    void addLine(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        addView(line);
    }

    /** A line for an entry; selectable: whether tapping it selects the entry. */
    void addEntryLine(String text, int color, final Entry entry, final Highlight highlight, boolean selectable) {
        TextView line = new TextView(getContext());
        line.setText(text);
        ColorDrawable swatch = new ColorDrawable(color);
        int size = (int) line.getTextSize();
        swatch.setBounds(0, 0, size, size);
        line.setCompoundDrawables(swatch, null, null, null);
        line.setCompoundDrawablePadding(size / 2);
        if (selectable) {
            line.setOnClickListener(v -> select(entry, highlight));
        }
        addView(line);
    }

    /**
     * The marker is added as a child view below the lines, unlike MPAndroidChart, which draws the
     * marker on the canvas over the selected value.
     */
    private void select(Entry entry, Highlight highlight) {
        if (marker != null) {
            marker.refreshContent(entry, highlight);
            if (marker.getParent() == null) addView(marker);
        }
        if (listener != null) listener.onValueSelected(entry, highlight);
    }

    /** The text for a value: the formatter's when one is set, else the number (whole ones without ".0"). */
    static String format(ValueFormatter formatter, float value) {
        if (formatter != null) return formatter.getFormattedValue(value);
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** Entry i takes colour i of the set's colours, round the list (grey when none is set). */
    static int color(List<Integer> colors, int i) {
        return colors.isEmpty() ? 0xFF9E9E9E : colors.get(i % colors.size());
    }
}
