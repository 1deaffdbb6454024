package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's bar entry (not served by the registry): one bar, y high, at x.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
