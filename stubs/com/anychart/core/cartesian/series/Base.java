/*
 * Only the mapping and name can be read back; colour, stroke and label choices are stored unread,
 * whereas AnyChart draws them.
 */
package com.anychart.core.cartesian.series;

import com.anychart.core.Settings;
import com.anychart.data.Mapping;

/** Stand-in (AnyChart is not served) for a cartesian series: its name, data mapping, colour, stroke, labels and tooltip. */
public class Base {

    private final Mapping data;
    private String name;
    private String color;
    private String stroke;
    private Boolean labelsShown;
    private final Settings labels = new Settings();
    private final Settings tooltip = new Settings();
    private final Settings hovered = new Settings();
    private final Settings markers = new Settings();

    public Base(Mapping data) {
        this.data = data;
    }

    public Mapping getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public Base name(String name) {
        this.name = name;
        return this;
    }

    public Base color(String color) {
        this.color = color;
        return this;
    }

    public Base stroke(String stroke) {
        this.stroke = stroke;
        return this;
    }

    public Settings labels() {
        return labels;
    }

    public Base labels(Boolean shown) {
        labelsShown = shown;
        return this;
    }

    public Settings tooltip() {
        return tooltip;
    }

    public Settings hovered() {
        return hovered;
    }

    public Settings markers() {
        return markers;
    }
}
