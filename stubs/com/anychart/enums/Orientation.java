package com.anychart.enums;

/** Stand-in for AnyChart's Orientation (the library is not served): the values the code passes. */
public enum Orientation {
    /**
     * Only RIGHT; AnyChart's Orientation has all four sides.
     */
    RIGHT
}
