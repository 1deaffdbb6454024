package com.anychart.enums;

/** Stand-in for AnyChart's TooltipPositionMode (the library is not served): the values the code passes. */
public enum TooltipPositionMode {
    /**
     * Only POINT; AnyChart's TooltipPositionMode has more.
     */
    POINT
}
