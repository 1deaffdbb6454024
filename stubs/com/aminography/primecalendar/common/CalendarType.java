package com.aminography.primecalendar.common;

/**
 * Stand-in for the PrimeCalendar library's CalendarType (the library is not served): the calendar systems the
 * app asks for (only the civil one).
 */
public enum CalendarType {
    /**
     * The library's CalendarType also has PERSIAN, HIJRI and JAPANESE.
     */
    CIVIL
}
