package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's legend (not served by the registry): keeps where and how the code
 * asks for the legend. The stand-in charts name each data set on a line of its own, which serves as
 * their legend.
 */
public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    /**
     * Starts null here. MPAndroidChart's legend starts at BOTTOM and LEFT, and its alignment enums
     * hold more values.
     */
    private LegendVerticalAlignment verticalAlignment;
    private LegendHorizontalAlignment horizontalAlignment;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private boolean wordWrapEnabled;
    private float yEntrySpace;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        this.verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        this.horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrapEnabled = enabled;
    }

    public void setYEntrySpace(float space) {
        this.yEntrySpace = space;
    }
}
