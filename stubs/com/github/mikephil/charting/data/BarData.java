package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's bar data (not served by the registry): the bar chart's data sets,
 * the bar width, and the grouping that places the i-th bars of all sets side by side.
 */
public class BarData {

    private final List<IBarDataSet> dataSets;
    /**
     * Starts at 0; MPAndroidChart's bar data starts at 0.85.
     */
    private float barWidth;
    private boolean highlightEnabled = true;

    public BarData(List<? extends IBarDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public BarData(IBarDataSet... dataSets) {
        this(Arrays.asList(dataSets));
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** The width one group takes on the x axis: a bar and a bar space per set, and the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Puts the i-th entries of all sets into group i, which starts at fromX + i * group width: half
     * the group space, then per set half a bar space, the bar (x is its centre) and half a bar space.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // The set count is not checked here; MPAndroidChart throws when fewer than two sets are
        // grouped.
        int groups = 0;
        for (IBarDataSet set : dataSets) groups = Math.max(groups, set.getValues().size());
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < groups; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : dataSets) {
                x += barSpace / 2f + barWidth / 2f;
                if (i < set.getValues().size()) set.getValues().get(i).setX(x);
                x += barWidth / 2f + barSpace / 2f;
            }
        }
    }

    public void setValueTextSize(float size) {
        for (IBarDataSet set : dataSets) set.setValueTextSize(size);
    }

    public void setDrawValues(boolean enabled) {
        for (IBarDataSet set : dataSets) set.setDrawValues(enabled);
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /** Nothing is worked out ahead here: the chart reads the sets afresh each time it shows them. */
    public void notifyDataChanged() {
    }
}
