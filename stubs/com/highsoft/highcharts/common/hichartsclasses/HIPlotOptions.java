/*
 * Only series, column and bar, and just column's getter.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HIPlotOptions (the library is not served): settings shared by all series or all columns or bars. */
public class HIPlotOptions {

    private HISeries series;
    private HIColumn column;
    private HIBar bar;

    public void setSeries(HISeries series) {
        this.series = series;
    }

    public HIColumn getColumn() {
        return column;
    }

    public void setColumn(HIColumn column) {
        this.column = column;
    }

    public void setBar(HIBar bar) {
        this.bar = bar;
    }
}
