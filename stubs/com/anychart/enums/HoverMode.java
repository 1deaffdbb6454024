package com.anychart.enums;

/** Stand-in for AnyChart's HoverMode (the library is not served): the values the code passes. */
public enum HoverMode {
    /**
     * Only these two; AnyChart's HoverMode has more.
     */
    BY_X, SINGLE
}
