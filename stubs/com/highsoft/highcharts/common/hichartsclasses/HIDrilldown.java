package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/**
 * Stand-in for Highcharts' HIDrilldown (the library is not served): the series a point opens when its
 * data names one by id under "drilldown" (HIChartView shows it when that point is clicked).
 */
public class HIDrilldown {

    private ArrayList series;

    public ArrayList getSeries() {
        return series;
    }

    public void setSeries(ArrayList series) {
        this.series = series;
    }
}
