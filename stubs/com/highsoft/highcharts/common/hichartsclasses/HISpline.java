package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HISpline (the library is not served): a spline (line) series. */
public class HISpline extends HISeries {
}
