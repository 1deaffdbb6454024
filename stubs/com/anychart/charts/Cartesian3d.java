package com.anychart.charts;

/** Stand-in for AnyChart's Cartesian3d chart (the library is not served): a cartesian chart with the 3D settings the code sets. */
public class Cartesian3d extends Cartesian {

    private String zAspect;
    private Number zPadding;
    private Number zAngle;
    private Boolean zDistribution;

    /**
     * These z settings are only stored here and nothing reads them, whereas AnyChart applies them
     * to the drawn 3D chart.
     */
    public Cartesian3d zAspect(String zAspect) {
        this.zAspect = zAspect;
        return this;
    }

    public Cartesian3d zPadding(Number zPadding) {
        this.zPadding = zPadding;
        return this;
    }

    public Cartesian3d zAngle(Number zAngle) {
        this.zAngle = zAngle;
        return this;
    }

    public Cartesian3d zDistribution(Boolean zDistribution) {
        this.zDistribution = zDistribution;
        return this;
    }
}
