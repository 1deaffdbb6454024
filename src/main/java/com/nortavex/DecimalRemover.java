/*
 * Rounds each bar value to a whole number and adds grouping separators.
 */
package com.nortavex;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Formats the values printed on the bars: the counts arrive as floats in BarEntry and are shown
 * without a fractional part.
 */
public class DecimalRemover extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0");

    @Override
    public String getFormattedValue(float value) {
        // DecimalFormat rounds half-even here: 2.5 prints "2", 1234.6 prints "1,235".
        return format.format(value);
    }
}
