package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served by the registry): what the chart's parts (axes, legend,
 * description) share. It keeps what the code sets; the stand-in charts draw nothing, so the sizes
 * and offsets are only held.
 */
public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize;
    private float xOffset;
    private float yOffset;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float size) {
        // Kept as given; MPAndroidChart clamps the size to 6 to 24 and converts it from dp to
        // pixels.
        this.textSize = size;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
