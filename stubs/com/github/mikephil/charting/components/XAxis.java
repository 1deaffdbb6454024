package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's x axis (not served by the registry): keeps what the code sets; its
 * value formatter names each bar on the stand-in bar chart's lines.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    /**
     * Null until set; MPAndroidChart's x axis starts at TOP.
     */
    private XAxisPosition position;
    private float labelRotationAngle;
    private boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        this.avoidFirstLastClipping = enabled;
    }
}
