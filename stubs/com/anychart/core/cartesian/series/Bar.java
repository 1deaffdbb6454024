package com.anychart.core.cartesian.series;

import com.anychart.data.Mapping;

/** Stand-in for AnyChart's Bar (the library is not served): a bar series. */
public class Bar extends Base {

    public Bar(Mapping data) {
        super(data);
    }
}
