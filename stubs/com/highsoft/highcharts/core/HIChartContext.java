package com.highsoft.highcharts.core;

import java.util.Map;

/** Stand-in for Highcharts' HIChartContext (the library is not served): the properties of a clicked point that its HIFunction asked for. */
public class HIChartContext {

    private final Map<String, Object> properties;

    HIChartContext(Map<String, Object> properties) {
        this.properties = properties;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }
}
