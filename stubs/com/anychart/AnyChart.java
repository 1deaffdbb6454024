package com.anychart;

import com.anychart.charts.Cartesian;
import com.anychart.charts.Cartesian3d;
import com.anychart.charts.Pie;

/** Stand-in for AnyChart's chart factory (the library is not served): makes the kinds of chart the code asks for. */
public class AnyChart {

    public static Cartesian vertical() {
        return new Cartesian();
    }

    public static Cartesian area() {
        return new Cartesian();
    }

    public static Cartesian bar() {
        return new Cartesian();
    }

    public static Cartesian3d bar3d() {
        return new Cartesian3d();
    }

    public static Pie pie() {
        return new Pie();
    }
}
