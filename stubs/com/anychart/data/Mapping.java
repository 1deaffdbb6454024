package com.anychart.data;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AnyChart's Mapping (the library is not served): a Set read as label and value fields. */
public class Mapping {

    private final Set set;
    private final String xField;
    private final String valueField;

    Mapping(Set set, String xField, String valueField) {
        this.set = set;
        this.xField = xField;
        this.valueField = valueField;
    }

    /** One "label: value" line per row. */
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (DataEntry row : set.getRows()) lines.add(row.getValue(xField) + ": " + row.getValue(valueField));
        return lines;
    }
}
