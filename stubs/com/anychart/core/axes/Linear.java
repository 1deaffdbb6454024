/*
 * Records an axis' settings in fields that nothing reads back, unlike AnyChart, where each call
 * changes the drawn chart.
 */
package com.anychart.core.axes;

import com.anychart.core.Settings;
import com.anychart.enums.LabelsOverlapMode;
import com.anychart.enums.Orientation;

/** Stand-in for AnyChart's axis Linear (the library is not served): an axis' title, labels, side and overlap mode. */
public class Linear {

    private String title;
    private Boolean titleShown;
    private Boolean enabled;
    private Orientation orientation;
    private LabelsOverlapMode overlapMode;
    private final Settings labels = new Settings();

    public Linear title(String title) {
        this.title = title;
        return this;
    }

    public Linear title(Boolean shown) {
        titleShown = shown;
        return this;
    }

    public Linear enabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Linear orientation(Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public Linear overlapMode(LabelsOverlapMode overlapMode) {
        this.overlapMode = overlapMode;
        return this;
    }

    public Settings labels() {
        return labels;
    }
}
