package com.aminography.primedatepicker.common;

/**
 * Stand-in for PrimeDatePicker's PickType (the library is not served): the picking state the app names.
 */
public enum PickType {
    /**
     * The library's PickType also has NOTHING, SINGLE, RANGE_END and MULTIPLE.
     */
    RANGE_START
}
