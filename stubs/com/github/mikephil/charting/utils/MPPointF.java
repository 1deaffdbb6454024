package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's point (not served by the registry): an x, y pair, such as a marker's
 * offset from the point it marks.
 */
public class MPPointF {

    /**
     * Final here; mutable in MPAndroidChart.
     */
    public final float x;
    public final float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
