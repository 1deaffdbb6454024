/*
 * Six options with setters only; unlike the library, none can be read back.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HITooltip (the library is not served): the tooltip formats the code sets. */
public class HITooltip {

    private String headerFormat;
    private String pointFormat;
    private String footerFormat;
    private String valueSuffix;
    private Boolean shared;
    private Boolean useHTML;

    public void setHeaderFormat(String headerFormat) {
        this.headerFormat = headerFormat;
    }

    public void setPointFormat(String pointFormat) {
        this.pointFormat = pointFormat;
    }

    public void setFooterFormat(String footerFormat) {
        this.footerFormat = footerFormat;
    }

    public void setValueSuffix(String valueSuffix) {
        this.valueSuffix = valueSuffix;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public void setUseHTML(Boolean useHTML) {
        this.useHTML = useHTML;
    }
}
