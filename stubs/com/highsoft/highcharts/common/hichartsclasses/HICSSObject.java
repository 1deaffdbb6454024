package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HICSSObject (the library is not served): a text style the code sets. */
public class HICSSObject {

    private String color;

    public void setColor(String color) {
        this.color = color;
    }
}
