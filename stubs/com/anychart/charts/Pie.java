package com.anychart.charts;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.core.Chart;
import com.anychart.core.Settings;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AnyChart's Pie chart (the library is not served): its slices, shown as one "label: value" line each. */
public class Pie extends Chart {

    private List<DataEntry> data = new ArrayList<>();
    private final Settings labels = new Settings();

    public void data(List<DataEntry> data) {
        this.data = data;
    }

    public Settings labels() {
        return labels;
    }

    @Override
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (DataEntry slice : data) lines.add(slice.getValue("x") + ": " + slice.getValue("value"));
        return lines;
    }
}
