package com.aminography.primecalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the PrimeCalendar library's PrimeCalendar (the library is not served): a civil (Gregorian) day
 * in a locale, held in a java.util.Calendar; its long date string reads like "Monday, 05 June 2023".
 */
public class PrimeCalendar {

    private final Calendar calendar;
    private final Locale locale;

    public PrimeCalendar(Locale locale) {
        this.locale = locale;
        calendar = Calendar.getInstance(locale);
    }

    /** The day itself, for the picker to read and set. */
    public Calendar getCalendar() {
        return calendar;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getLongDateString() {
        return new SimpleDateFormat("EEEE, dd MMMM yyyy", locale).format(calendar.getTime());
    }
}
