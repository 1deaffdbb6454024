package com.anychart.chart.common.dataentry;

/** Stand-in for AnyChart's ValueDataEntry (the library is not served): a row with an "x" label and a "value". */
public class ValueDataEntry extends DataEntry {

    public ValueDataEntry(String x, Number value) {
        setValue("x", x);
        setValue("value", value);
    }
}
