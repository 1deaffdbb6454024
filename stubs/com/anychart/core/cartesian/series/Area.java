package com.anychart.core.cartesian.series;

import com.anychart.data.Mapping;

/** Stand-in for AnyChart's Area (the library is not served): a area series. */
public class Area extends Base {

    public Area(Mapping data) {
        super(data);
    }
}
