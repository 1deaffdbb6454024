package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HICredits (the library is not served): whether the credits line shows. */
public class HICredits {

    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
