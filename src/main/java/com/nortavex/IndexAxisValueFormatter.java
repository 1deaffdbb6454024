/*
 * Subclasses the chart library's index axis formatter with constructors that take a collection or
 * an array of labels; a null argument skips setValues and leaves the parent's defaults.
 */
package com.nortavex;

import java.util.Collection;

public class IndexAxisValueFormatter extends com.github.mikephil.charting.formatter.IndexAxisValueFormatter{
    private String[] mValues = new String[]{};
    private int mValueCount = 0;


    public IndexAxisValueFormatter() {
    }


    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null)
        {
            setValues(values.toArray(new String[values.size()]));
        }
    }


    public IndexAxisValueFormatter(String[] values) {
        if (values != null)
        {
            setValues(values);
        }
    }
}
