package com.anychart.enums;

/** Stand-in for AnyChart's ScaleStackMode (the library is not served): the values the code passes. */
public enum ScaleStackMode {
    /**
     * Only VALUE; AnyChart's ScaleStackMode has more.
     */
    VALUE
}
