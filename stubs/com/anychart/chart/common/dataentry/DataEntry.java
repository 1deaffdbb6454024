package com.anychart.chart.common.dataentry;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for AnyChart's DataEntry (the library is not served): one row of named values ("x", "value", ...). */
public class DataEntry {

    private final Map<String, Object> values = new HashMap<>();

    public void setValue(String name, Object value) {
        values.put(name, value);
    }

    public Object getValue(String name) {
        return values.get(name);
    }
}
