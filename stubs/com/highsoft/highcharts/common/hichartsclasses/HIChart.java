package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HIChart (the library is not served): a chart's type, zoom, 3D view and events. */
public class HIChart {

    private String type;
    private String zoomType;
    private String pinchType;
    private HIOptions3d options3d;
    private HIEvents events;

    public void setType(String type) {
        this.type = type;
    }

    public void setZoomType(String zoomType) {
        this.zoomType = zoomType;
    }

    public void setPinchType(String pinchType) {
        this.pinchType = pinchType;
    }

    public HIOptions3d getOptions3d() {
        return options3d;
    }

    public void setOptions3d(HIOptions3d options3d) {
        this.options3d = options3d;
    }

    public void setEvents(HIEvents events) {
        this.events = events;
    }
}
