/*
 * Text only, unlike the library.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts' HISubtitle (the library is not served): a chart's subtitle text. */
public class HISubtitle {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
