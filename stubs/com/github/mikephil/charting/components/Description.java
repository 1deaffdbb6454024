package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart description (not served by the registry). The code only
 * turns it off, so it holds no text and the stand-in charts show none.
 */
public class Description extends ComponentBase {
}
