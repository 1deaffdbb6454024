package com.aminography.primedatepicker.picker.callback;

import com.aminography.primecalendar.PrimeCalendar;

/**
 * Stand-in for PrimeDatePicker's RangeDaysPickCallback (the library is not served): told the first and the
 * last day of a picked range.
 */
public interface RangeDaysPickCallback {

    void onRangeDaysPicked(PrimeCalendar startDay, PrimeCalendar endDay);
}
