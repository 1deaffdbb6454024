package com.highsoft.highcharts.common;

/** Stand-in for Highcharts' HIColor (the library is not served): a colour given as a hex string such as "#448aff". */
public class HIColor {

    private final String hex;

    private HIColor(String hex) {
        this.hex = hex;
    }

    public static HIColor initWithHexValue(String hex) {
        return new HIColor(hex);
    }
}
