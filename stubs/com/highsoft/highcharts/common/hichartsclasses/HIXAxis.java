/*
 * Four options; type, crosshair and showLastLabel have no getters, unlike the library.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/** Stand-in for Highcharts' HIXAxis (the library is not served): the x axis' categories (shown beside each value) and settings. */
public class HIXAxis {

    private ArrayList<String> categories;
    private String type;
    private HICrosshair crosshair;
    private Boolean showLastLabel;

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCrosshair(HICrosshair crosshair) {
        this.crosshair = crosshair;
    }

    public void setShowLastLabel(Boolean showLastLabel) {
        this.showLastLabel = showLastLabel;
    }
}
