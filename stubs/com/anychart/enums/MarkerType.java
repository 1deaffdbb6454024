package com.anychart.enums;

/** Stand-in for AnyChart's MarkerType (the library is not served): the values the code passes. */
public enum MarkerType {
    /**
     * Only CIRCLE; AnyChart's MarkerType has many more.
     */
    CIRCLE
}
