/*
 * Java handlers only: unlike the library, no constructor takes JavaScript function text.
 */
package com.highsoft.highcharts.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Highcharts' HIFunction (the library is not served): a handler the chart calls with a
 * context holding only the point properties named when it was made (e.g. "x", the category index, and "y").
 */
public class HIFunction {

    private final HIConsumer<HIChartContext> consumer;
    private final String[] properties;

    public HIFunction(HIConsumer<HIChartContext> consumer, String[] properties) {
        this.consumer = consumer;
        this.properties = properties;
    }

    void call(Map<String, Object> point) {
        Map<String, Object> asked = new HashMap<>();
        for (String name : properties) asked.put(name, point.get(name));
        consumer.accept(new HIChartContext(asked));
    }
}
