package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's number helpers (not served by the registry).
 */
public class Utils {

    /** The number rounded to its first significant digit, e.g. 0.0372 gives 0.04 and 870 gives 900. */
    public static float roundToNextSignificant(double number) {
        if (number == 0 || Double.isInfinite(number) || Double.isNaN(number)) return 0f;
        double magnitude = Math.pow(10, Math.floor(Math.log10(Math.abs(number))));
        return (float) (Math.round(number / magnitude) * magnitude);
    }

    /** The next double above d. */
    public static double nextUp(double d) {
        return Math.nextUp(d);
    }

    /** The number with digitCount decimals, its thousands grouped when separateThousands is set. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        // DecimalFormat follows the default locale's symbols; MPAndroidChart always writes a '.'
        // decimal point.
        DecimalFormat format = new DecimalFormat(separateThousands ? "#,##0" : "0");
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        return format.format(number);
    }
}
