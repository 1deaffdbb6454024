package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart's value formatter (not served by the registry): turns a value into the
 * text a chart shows for it, on an axis or beside an entry.
 */
public abstract class ValueFormatter {

    /**
     * Abstract here; MPAndroidChart returns String.valueOf(value) by default.
     */
    public abstract String getFormattedValue(float value);
}
