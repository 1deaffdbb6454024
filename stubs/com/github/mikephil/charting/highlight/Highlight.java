package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's highlight (not served by the registry): which data set a selected
 * entry belongs to (its index in the chart's data).
 */
public class Highlight {

    private final int dataSetIndex;

    public Highlight(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
