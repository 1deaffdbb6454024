/*
 * Keeps a vendor's twelve monthly amounts as text, fixed at construction and never changed
 * afterwards.
 */
package com.nortavex;

/**
 * A vendor's twelve monthly amounts, January to December.
 */
public class VendorMonthly {

    /**
     * Private and final with no getters, so these are set once and cannot be read outside the
     * class.
     */
    private final String jan, feb, mar, apr, may, jun, jul, aug, sep, oct, nov, dec;

    /**
     * Arguments are positional, starting with January. Swapping two shifts the months without a
     * compile error, since every argument is a String.
     */
    public VendorMonthly(String jan, String feb, String mar, String apr, String may, String jun, String jul, String aug,
                         String sep, String oct, String nov, String dec) {
        this.jan = jan;
        this.feb = feb;
        this.mar = mar;
        this.apr = apr;
        this.may = may;
        this.jun = jun;
        this.jul = jul;
        this.aug = aug;
        this.sep = sep;
        this.oct = oct;
        this.nov = nov;
        this.dec = dec;
    }
}
