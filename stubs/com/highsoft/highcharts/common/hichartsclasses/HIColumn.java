package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HIColumn (the library is not served): a column series and the column settings the code sets. */
public class HIColumn extends HISeries {

    private Number pointPadding;
    private Number pointPlacement;
    private Number borderWidth;
    private Boolean grouping;
    private Boolean shadow;

    public void setPointPadding(Number pointPadding) {
        this.pointPadding = pointPadding;
    }

    public void setPointPlacement(Number pointPlacement) {
        this.pointPlacement = pointPlacement;
    }

    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setGrouping(Boolean grouping) {
        this.grouping = grouping;
    }

    public void setShadow(Boolean shadow) {
        this.shadow = shadow;
    }
}
