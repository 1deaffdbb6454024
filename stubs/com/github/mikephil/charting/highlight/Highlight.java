package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's highlight (not served by the registry): which data set a selected
 * entry belongs to (its index in the chart's data) and its x (a pie slice's index).
 */
public class Highlight {

    private final float x;
    private final int dataSetIndex;

    public Highlight(int dataSetIndex) {
        this(0f, dataSetIndex);
    }

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
