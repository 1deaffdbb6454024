package com.anychart.data;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for AnyChart's data Set (the library is not served): rows that mappings read one field of. */
public class Set {

    private List<DataEntry> rows = new ArrayList<>();

    public static Set instantiate() {
        return new Set();
    }

    public void data(List<DataEntry> rows) {
        this.rows = rows;
    }

    public List<DataEntry> getRows() {
        return rows;
    }

    /** A mapping such as "{ x: 'x', value: 'value2' }": the label comes from the x field, the value from the value field. */
    public Mapping mapAs(String mapping) {
        return new Mapping(this, field(mapping, "x"), field(mapping, "value"));
    }

    private static String field(String mapping, String key) {
        Matcher matcher = Pattern.compile(key + "\\s*:\\s*'([^']*)'").matcher(mapping);
        return matcher.find() ? matcher.group(1) : key;
    }
}
