package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/**
 * Stand-in for Highcharts' HIOptions (the library is not served): keeps the parts of a chart the code
 * sets; HIChartView shows the title, subtitle and series from it.
 */
public class HIOptions {

    private HIChart chart;
    private HITitle title;
    private HISubtitle subtitle;
    private ArrayList<HIXAxis> xAxis;
    private ArrayList<HIYAxis> yAxis;
    private ArrayList<HISeries> series;
    private HIPlotOptions plotOptions;
    private HITooltip tooltip;
    private HILegend legend;
    private HICredits credits;
    private HIExporting exporting;
    private HIBoost boost;
    private HIDrilldown drilldown;

    public void setChart(HIChart chart) {
        this.chart = chart;
    }

    public HITitle getTitle() {
        return title;
    }

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public HISubtitle getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(HISubtitle subtitle) {
        this.subtitle = subtitle;
    }

    public ArrayList<HIXAxis> getXAxis() {
        return xAxis;
    }

    public void setXAxis(ArrayList<HIXAxis> xAxis) {
        this.xAxis = xAxis;
    }

    public void setYAxis(ArrayList<HIYAxis> yAxis) {
        this.yAxis = yAxis;
    }

    public ArrayList<HISeries> getSeries() {
        return series;
    }

    public void setSeries(ArrayList<HISeries> series) {
        this.series = series;
    }

    public void setPlotOptions(HIPlotOptions plotOptions) {
        this.plotOptions = plotOptions;
    }

    public void setTooltip(HITooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void setLegend(HILegend legend) {
        this.legend = legend;
    }

    public void setCredits(HICredits credits) {
        this.credits = credits;
    }

    public void setExporting(HIExporting exporting) {
        this.exporting = exporting;
    }

    public void setBoost(HIBoost boost) {
        this.boost = boost;
    }

    public HIDrilldown getDrilldown() {
        return drilldown;
    }

    public void setDrilldown(HIDrilldown drilldown) {
        this.drilldown = drilldown;
    }
}
