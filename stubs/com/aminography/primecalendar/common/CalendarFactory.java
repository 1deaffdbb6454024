package com.aminography.primecalendar.common;

import com.aminography.primecalendar.PrimeCalendar;

import java.util.Locale;

/**
 * Stand-in for the PrimeCalendar library's CalendarFactory (the library is not served): makes today's
 * PrimeCalendar of a calendar type in a locale.
 */
public class CalendarFactory {

    public static final CalendarFactory INSTANCE = new CalendarFactory();

    /**
     * calendarType is ignored in this stub; the library builds a calendar of the given type.
     */
    public static PrimeCalendar newInstance(CalendarType calendarType, Locale locale) {
        return new PrimeCalendar(locale);
    }
}
