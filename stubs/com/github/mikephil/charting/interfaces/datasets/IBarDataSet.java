package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's bar data set type (not served by the registry): what bar data and
 * the bar chart read of a set.
 */
public interface IBarDataSet {

    String getLabel();

    List<BarEntry> getValues();

    List<Integer> getColors();

    ValueFormatter getValueFormatter();

    void setValueTextSize(float size);

    void setDrawValues(boolean enabled);
}
