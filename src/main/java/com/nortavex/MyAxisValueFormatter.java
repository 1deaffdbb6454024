/*
 * Formats chart axis values as grouped whole numbers, using one DecimalFormat built in the
 * constructor.
 */
package com.nortavex;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // For example, 1234567.8 becomes "1,234,568", since no fraction digits are kept.
        return mFormat.format(value);
    }
}
