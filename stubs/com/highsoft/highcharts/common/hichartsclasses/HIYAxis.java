/*
 * Six options; min, allowDecimals, showLastLabel and opposite have no getters, unlike the library.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HIYAxis (the library is not served): a value axis' title, range and labels. */
public class HIYAxis {

    private HITitle title;
    private Number min;
    private Boolean allowDecimals;
    private HILabels labels;
    private Boolean showLastLabel;
    private Boolean opposite;

    public HITitle getTitle() {
        return title;
    }

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public void setMin(Number min) {
        this.min = min;
    }

    public void setAllowDecimals(Boolean allowDecimals) {
        this.allowDecimals = allowDecimals;
    }

    public HILabels getLabels() {
        return labels;
    }

    public void setLabels(HILabels labels) {
        this.labels = labels;
    }

    public void setShowLastLabel(Boolean showLastLabel) {
        this.showLastLabel = showLastLabel;
    }

    public void setOpposite(Boolean opposite) {
        this.opposite = opposite;
    }
}
