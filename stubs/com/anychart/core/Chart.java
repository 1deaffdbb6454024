package com.anychart.core;

import java.util.List;

/** Stand-in (AnyChart is not served) for what every chart takes: a title, animation, padding, tooltip, legend and interactivity. */
public abstract class Chart {

    private String title;
    private Boolean animation;
    private Number[] padding;
    private final Settings tooltip = new Settings();
    private final Settings legend = new Settings();
    private final Settings interactivity = new Settings();

    public String getTitle() {
        return title;
    }

    public Chart title(String title) {
        this.title = title;
        return this;
    }

    public Chart animation(Boolean animation) {
        this.animation = animation;
        return this;
    }

    public Chart padding(Number top, Number right, Number bottom, Number left) {
        padding = new Number[]{top, right, bottom, left};
        return this;
    }

    public Settings tooltip() {
        return tooltip;
    }

    public Settings legend() {
        return legend;
    }

    public Settings interactivity() {
        return interactivity;
    }

    /** The lines AnyChartView shows below the title: the chart's series and data. */
    public abstract List<String> lines();
}
