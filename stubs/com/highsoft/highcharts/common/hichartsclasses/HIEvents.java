package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFunction;

/** Stand-in for Highcharts' HIEvents (the library is not served): the click handler of a point or chart. */
public class HIEvents {

    private HIFunction click;

    public HIFunction getClick() {
        return click;
    }

    public void setClick(HIFunction click) {
        this.click = click;
    }
}
