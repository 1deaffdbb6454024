package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

/** Stand-in for Highcharts' HILegend (the library is not served): where and whether the legend shows. */
public class HILegend {

    private Boolean enabled;
    private String layout;
    private String align;
    private String verticalAlign;
    private Number x;
    private Number y;
    private Boolean floating;
    private Boolean shadow;
    private Number borderWidth;
    private HIColor backgroundColor;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public void setX(Number x) {
        this.x = x;
    }

    public void setY(Number y) {
        this.y = y;
    }

    public void setFloating(Boolean floating) {
        this.floating = floating;
    }

    public void setShadow(Boolean shadow) {
        this.shadow = shadow;
    }

    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBackgroundColor(HIColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
