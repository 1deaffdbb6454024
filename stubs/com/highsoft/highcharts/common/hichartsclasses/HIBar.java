package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HIBar (the library is not served): a bar series. */
public class HIBar extends HISeries {
}
