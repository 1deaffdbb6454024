package com.anychart.core.cartesian.series;

import com.anychart.data.Mapping;

/** Stand-in for AnyChart's JumpLine (the library is not served): a jump line series. */
public class JumpLine extends Base {

    public JumpLine(Mapping data) {
        super(data);
    }
}
