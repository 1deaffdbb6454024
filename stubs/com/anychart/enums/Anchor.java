package com.anychart.enums;

/** Stand-in for AnyChart's Anchor (the library is not served): the values the code passes. */
public enum Anchor {
    /**
     * Only the constant used here; AnyChart's Anchor has more.
     */
    LEFT_CENTER
}
