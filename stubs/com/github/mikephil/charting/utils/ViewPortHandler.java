package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's view port (not served by the registry). The stand-in charts draw
 * nothing, so there is no drawing area to describe: it is only handed to an axis renderer.
 */
public class ViewPortHandler {
}
