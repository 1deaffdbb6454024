/*
 * Keeps ten of the library's series options; unlike the library, dataLabels, color, colorByPoint,
 * colors and yAxis can be set but not read back.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

import java.util.ArrayList;

/**
 * Stand-in for Highcharts' HISeries (the library is not served): a series' name, id and data (numbers,
 * {name, value} arrays or maps with "name", "y" and "drilldown"), its point events and its settings.
 */
public class HISeries {

    private String name;
    private String id;
    private ArrayList data;
    private ArrayList dataLabels;
    private HIPoint point;
    private HITooltip tooltip;
    private HIColor color;
    private Boolean colorByPoint;
    private ArrayList colors;
    private Number yAxis;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList getData() {
        return data;
    }

    public void setData(ArrayList data) {
        this.data = data;
    }

    public void setDataLabels(ArrayList dataLabels) {
        this.dataLabels = dataLabels;
    }

    public HIPoint getPoint() {
        return point;
    }

    public void setPoint(HIPoint point) {
        this.point = point;
    }

    public HITooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(HITooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void setColor(HIColor color) {
        this.color = color;
    }

    public void setColorByPoint(Boolean colorByPoint) {
        this.colorByPoint = colorByPoint;
    }

    public void setColors(ArrayList colors) {
        this.colors = colors;
    }

    public void setYAxis(Number yAxis) {
        this.yAxis = yAxis;
    }
}
