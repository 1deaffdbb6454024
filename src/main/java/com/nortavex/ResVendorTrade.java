/*
 * Pairs a trade with its actual value, both as plain strings; instances make up ResourceVendor's
 * resource list.
 */
package com.nortavex;

public class ResVendorTrade {
    String trade;
    String actual;

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }
}
