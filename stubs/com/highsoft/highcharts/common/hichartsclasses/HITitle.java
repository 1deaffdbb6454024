/*
 * Text, align and style only; no getter for align.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HITitle (the library is not served): a chart's or axis' title text and style. */
public class HITitle {

    private String text;
    private String align;
    private HICSSObject style;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public HICSSObject getStyle() {
        return style;
    }

    public void setStyle(HICSSObject style) {
        this.style = style;
    }
}
