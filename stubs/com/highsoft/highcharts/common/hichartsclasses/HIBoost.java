package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HIBoost (the library is not served): whether boosted drawing is on. */
public class HIBoost {

    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
