package com.anychart.enums;

/** Stand-in for AnyChart's LabelsOverlapMode (the library is not served): the values the code passes. */
public enum LabelsOverlapMode {
    /**
     * Only this constant; AnyChart's enum also has others.
     */
    ALLOW_OVERLAP
}
