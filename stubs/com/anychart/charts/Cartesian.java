package com.anychart.charts;

import com.anychart.core.Chart;
import com.anychart.core.Settings;
import com.anychart.core.axes.Linear;
import com.anychart.core.cartesian.series.Area;
import com.anychart.core.cartesian.series.Bar;
import com.anychart.core.cartesian.series.Base;
import com.anychart.core.cartesian.series.JumpLine;
import com.anychart.core.ui.Crosshair;
import com.anychart.data.Mapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for AnyChart's Cartesian chart (the library is not served): its series, axes, scale and crosshair; shown as a line per series and per point. */
public class Cartesian extends Chart {

    private final List<Base> series = new ArrayList<>();
    private final Map<Number, Linear> xAxes = new HashMap<>();
    private final Map<Number, Linear> yAxes = new HashMap<>();
    private final Settings yScale = new Settings();
    private final Crosshair crosshair = new Crosshair();
    private Boolean labels;
    private Boolean xAxisShown;
    private Boolean yAxisShown;

    private <T extends Base> T add(T one) {
        series.add(one);
        return one;
    }

    public Bar bar(Mapping data) {
        return add(new Bar(data));
    }

    public Area area(Mapping data) {
        return add(new Area(data));
    }

    public JumpLine jumpLine(Mapping data) {
        return add(new JumpLine(data));
    }

    public Crosshair crosshair() {
        return crosshair;
    }

    public Settings yScale() {
        return yScale;
    }

    /**
     * labels, xAxis(Boolean) and yAxis(Boolean) are only stored in this stub and never affect
     * lines(); in the library they show or hide those parts of the chart.
     */
    public void labels(Boolean labels) {
        this.labels = labels;
    }

    public void xAxis(Boolean shown) {
        xAxisShown = shown;
    }

    public void yAxis(Boolean shown) {
        yAxisShown = shown;
    }

    public Linear xAxis(Number index) {
        if (!xAxes.containsKey(index.intValue())) xAxes.put(index.intValue(), new Linear());
        return xAxes.get(index.intValue());
    }

    public Linear yAxis(Number index) {
        if (!yAxes.containsKey(index.intValue())) yAxes.put(index.intValue(), new Linear());
        return yAxes.get(index.intValue());
    }

    @Override
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (Base one : series) {
            if (one.getName() != null) lines.add(one.getName());
            for (String point : one.getData().lines()) lines.add("  " + point);
        }
        return lines;
    }
}
