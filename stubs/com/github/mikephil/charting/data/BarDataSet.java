package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's bar data set (not served by the registry): a labelled series of bars
 * and how they look.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private float barBorderWidth;
    /**
     * Starts at 0; MPAndroidChart starts at black.
     */
    private int barBorderColor;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setBarBorderWidth(float width) {
        this.barBorderWidth = width;
    }

    public void setBarBorderColor(int color) {
        this.barBorderColor = color;
    }
}
