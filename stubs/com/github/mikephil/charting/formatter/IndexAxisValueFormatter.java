package com.github.mikephil.charting.formatter;

import java.util.Collection;

/**
 * Stand-in for MPAndroidChart's index formatter (not served by the registry): names value v with the
 * label at index v (rounded); values outside the labels get an empty text.
 */
public class IndexAxisValueFormatter extends ValueFormatter {

    private String[] values = new String[]{};

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        setValues(values.toArray(new String[0]));
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        // Here 1.6 gives label 2; MPAndroidChart gives empty text unless round(v) equals (int) v.
        return index >= 0 && index < values.length ? values[index] : "";
    }
}
