package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HIExporting (the library is not served): whether the export menu shows. */
public class HIExporting {

    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
