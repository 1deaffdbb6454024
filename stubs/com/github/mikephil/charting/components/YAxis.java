package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's y axis (not served by the registry): keeps what the code sets.
 */
public class YAxis extends AxisBase {

    /**
     * Starts at 0; MPAndroidChart starts at 10.
     */
    private float spaceTop;

    /** Space left above the highest value, in percent of the axis range. */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }
}
