package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's candle entry (not served by the registry): a value at x with the
 * high it reached.
 */
public class CandleEntry extends Entry {

    private final float high;

    /**
     * MPAndroidChart's candle entry takes high, low, open and close instead.
     */
    public CandleEntry(float x, float y, float high) {
        super(x, y);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
