package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's value-to-pixel transformer (not served by the registry). The
 * stand-in charts draw nothing, so nothing is transformed: it is only handed to an axis renderer.
 */
public class Transformer {
}
