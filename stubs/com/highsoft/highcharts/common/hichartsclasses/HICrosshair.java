package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HICrosshair (the library is not served): an axis' crosshair, set without options. */
public class HICrosshair {
}
