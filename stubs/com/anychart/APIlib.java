package com.anychart;

/** Stand-in for AnyChart's APIlib (the library is not served): remembers which AnyChartView the code is building a chart for. */
public class APIlib {

    private static final APIlib instance = new APIlib();
    private AnyChartView activeView;

    public static APIlib getInstance() {
        return instance;
    }

    /**
     * Only stored in this stub; the library routes chart commands to this view.
     */
    public void setActiveAnyChartView(AnyChartView view) {
        activeView = view;
    }
}
