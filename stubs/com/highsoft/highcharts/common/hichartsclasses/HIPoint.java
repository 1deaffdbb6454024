package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HIPoint (the library is not served): the events of a series' points. */
public class HIPoint {

    private HIEvents events;

    public HIEvents getEvents() {
        return events;
    }

    public void setEvents(HIEvents events) {
        this.events = events;
    }
}
