package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's chart entry (not served by the registry): one value (y) at a place
 * on the x axis. Grouping bars moves x (BarData.groupBars).
 */
public class Entry {

    private float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    /**
     * Package-private here; public in MPAndroidChart.
     */
    void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }
}
