package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HILabels (the library is not served): an axis' label format and style. */
public class HILabels {

    private String format;
    private String overflow;
    private HICSSObject style;

    public void setFormat(String format) {
        this.format = format;
    }

    public void setOverflow(String overflow) {
        this.overflow = overflow;
    }

    public HICSSObject getStyle() {
        return style;
    }

    public void setStyle(HICSSObject style) {
        this.style = style;
    }
}
