package com.aminography.primedatepicker.picker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primedatepicker.picker.callback.RangeDaysPickCallback;
import com.aminography.primedatepicker.picker.theme.base.ThemeFactory;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for PrimeDatePicker's picker (the library is not served): a dialog fragment showing Android's
 * DatePickerDialog, opened at the day it was built with. Picking a range takes two steps in the same dialog:
 * the first day ("Next"), then the last day, which can't be before the first ("OK"); then the range callback
 * is told both days as PrimeCalendars in the locale of the opening day, and the dialog closes.
 */
public class PrimeDatePicker extends DialogFragment {

    private PrimeCalendar initialDay;
    private RangeDaysPickCallback rangeDaysPickCallback;
    private ThemeFactory themeFactory;
    private PrimeCalendar startDay;

    public void setDayPickCallback(RangeDaysPickCallback callback) {
        rangeDaysPickCallback = callback;
    }

    /**
     * Shows Android's DatePickerDialog and takes a range in two presses, where the library draws
     * its own calendar view.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (initialDay == null) initialDay = new PrimeCalendar(Locale.getDefault());
        Calendar opening = initialDay.getCalendar();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), null, opening.get(Calendar.YEAR),
                opening.get(Calendar.MONTH), opening.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle("From");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Next", (DialogInterface.OnClickListener) null);
        dialog.setOnShowListener(shown -> {
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positive.setOnClickListener(view -> {
                DatePicker picker = dialog.getDatePicker();
                PrimeCalendar picked = new PrimeCalendar(initialDay.getLocale());
                picked.getCalendar().set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                if (startDay == null) {
                    startDay = picked;
                    picker.setMinDate(picked.getCalendar().getTimeInMillis());
                    dialog.setTitle("To");
                    positive.setText("OK");
                } else {
                    if (rangeDaysPickCallback != null) rangeDaysPickCallback.onRangeDaysPicked(startDay, picked);
                    dismiss();
                }
            });
        });
        return dialog;
    }

    /** Builds a picker opening at a day; only range picking is asked for. */
    public static class Builder {

        private final PrimeCalendar initialDay;
        private RangeDaysPickCallback rangeDaysPickCallback;
        private ThemeFactory themeFactory;

        Builder(PrimeCalendar initialDay) {
            this.initialDay = initialDay;
        }

        public Builder pickRangeDays(RangeDaysPickCallback callback) {
            rangeDaysPickCallback = callback;
            return this;
        }

        /**
         * The theme is only stored and never read in this stub; the library styles the picker with
         * it.
         */
        public Builder applyTheme(ThemeFactory themeFactory) {
            this.themeFactory = themeFactory;
            return this;
        }

        public PrimeDatePicker build() {
            PrimeDatePicker picker = new PrimeDatePicker();
            picker.initialDay = initialDay;
            picker.rangeDaysPickCallback = rangeDaysPickCallback;
            picker.themeFactory = themeFactory;
            return picker;
        }
    }

    public static class Companion {

        /**
         * Builds the same plain dialog; the library's bottomSheetWith gives a bottom-sheet picker.
         */
        public static Builder bottomSheetWith(PrimeCalendar initialDay) {
            return new Builder(initialDay);
        }
    }
}
