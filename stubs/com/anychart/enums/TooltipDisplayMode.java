package com.anychart.enums;

/** Stand-in for AnyChart's TooltipDisplayMode (the library is not served): the values the code passes. */
public enum TooltipDisplayMode {
    /**
     * Only these two; AnyChart's enum has more.
     */
    SEPARATED, UNION
}
