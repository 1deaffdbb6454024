package com.anychart.core.ui;

import com.anychart.core.Settings;
import com.anychart.graphics.vector.Stroke;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for AnyChart's Crosshair (the library is not served): whether it shows, its x and y lines and labels. */
public class Crosshair {

    private Boolean enabled;
    private String xStroke;
    private Stroke yStroke;
    private Number zIndex;
    private final Map<Number, Settings> yLabels = new HashMap<>();

    public Crosshair enabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Only the colour is kept and the thickness, dash pattern, line join and cap are ignored,
     * whereas AnyChart draws the line with all of them.
     */
    public Crosshair xStroke(String color, Number thickness, String dashpattern, String lineJoin, String lineCap) {
        xStroke = color;
        return this;
    }

    /**
     * Only the Stroke is kept and the other arguments are ignored, unlike AnyChart, which applies
     * thickness, dash, join and cap.
     */
    public Crosshair yStroke(Stroke stroke, Number thickness, String dashpattern, String lineJoin, String lineCap) {
        yStroke = stroke;
        return this;
    }

    public Crosshair zIndex(Number zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public Settings yLabel(Number index) {
        if (!yLabels.containsKey(index)) yLabels.put(index, new Settings());
        return yLabels.get(index);
    }
}
