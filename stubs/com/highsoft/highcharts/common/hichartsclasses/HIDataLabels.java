package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HIDataLabels (the library is not served): whether and how point values are labelled. */
public class HIDataLabels {

    private Boolean enabled;
    private String format;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
