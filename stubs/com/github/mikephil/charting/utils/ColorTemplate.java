package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's colour lists (not served by the registry): sets of colours that tell
 * a chart's entries apart, a bright one, a material one and a pale one.
 */
public class ColorTemplate {

    /**
     * These values do not match MPAndroidChart's lists, which hold other colours.
     */
    public static final int[] COLORFUL_COLORS = {
            0xFFD32F2F, 0xFF1976D2, 0xFF388E3C, 0xFFFBC02D, 0xFF7B1FA2
    };

    public static final int[] MATERIAL_COLORS = {
            0xFF009688, 0xFFFF9800, 0xFF3F51B5, 0xFFE91E63
    };

    public static final int[] VORDIPLOM_COLORS = {
            0xFFB3E5FC, 0xFFFFF9C4, 0xFFC8E6C9, 0xFFFFCCBC, 0xFFE1BEE7
    };
}
